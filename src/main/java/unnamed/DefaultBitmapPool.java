package unnamed;

import android.graphics.Bitmap;

/**
 * Pools nothing. get always allocates, and release recycles, so a released bitmap must not be used
 * again.
 */
public class DefaultBitmapPool implements BitmapPool {


    @Override
    public void release(Bitmap bitmap) {
        bitmap.recycle();
    }

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        return create(width, height, config);
    }

    @Override
    public Bitmap create(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void clear() {

    }

    @Override
    public void trimMemory(int level) {

    }
}
