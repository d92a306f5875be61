package com.tencent.tinker.loader.app;

import android.graphics.Bitmap;

import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import java.nio.ByteBuffer;

/**
 * The application of the tests, which Robolectric takes by its name in place of the manifest's TinkerApplication: the
 * same, but under native graphics it first has native graphics look up its JNI classes, on the main thread. Looked up
 * first on a picture loader thread, they were not found and the JVM aborted ("JniConstants: Class not found:
 * java/nio/FloatBuffer").
 */
public class TestTinkerApplication extends TinkerApplication {
    @Override
    public void onCreate() {
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
        }
        super.onCreate();
    }
}
