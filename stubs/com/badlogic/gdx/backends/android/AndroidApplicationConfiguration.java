// Stand-in for libGDX's AndroidApplicationConfiguration (engine, a plain stand-in: the engine does
// not run here): the settings of a view the engine would draw in: its colour bits and, as the
// backend ClothViewHelper uses has it, whether the view is a GLTextureView.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
    public int r = 8, g = 8, b = 8, a = 0;
    public boolean useGLTextureView;
}
