// Stand-in for libGDX's AndroidFragmentApplication (engine, a plain stand-in: GL rendering and the
// engine's native code can't run here): a fragment that hosts the engine. initializeForView gives
// an empty view (a GLTextureView when the configuration asks for one), so a screen that hosts the
// engine opens with nothing drawn in that place; the listener is never started.
package com.badlogic.gdx.backends.android;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.badlogic.gdx.ApplicationListener;

public class AndroidFragmentApplication extends Fragment {
    public View initializeForView(ApplicationListener listener) {
        return initializeForView(listener, new AndroidApplicationConfiguration());
    }

    public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
        return config.useGLTextureView ? new GLTextureView(requireContext()) : new View(requireContext());
    }
}
