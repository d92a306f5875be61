// Stand-in for the libGDX backend's GLTextureView (engine, a plain stand-in: no GL context is made
// here): the view AndroidFragmentApplication gives when the configuration asks for a texture view.
// It keeps its render mode and draws nothing.
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.TextureView;

public class GLTextureView extends TextureView {
    private int renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;

    public GLTextureView(Context context) {
        super(context);
    }

    public int getRenderMode() {
        return renderMode;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }
}
