/*
 * Hands an already decoded Bitmap back to Glide as a Resource without changing it. decode wraps
 * the source, and the nested resource reports its byte size and leaves the bitmap untouched when
 * recycled.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import android.graphics.Bitmap;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Util;

/**
 * Decodes {@link Bitmap}s from {@link Bitmap}s.
 */
public final class BitmapPassthroughDecoder implements ResourceDecoder<Bitmap, Bitmap> {
    @Override
    public boolean handles(Bitmap source, Options loadOptions) {
        // Accepts every Bitmap, whatever the options.
        return true;
    }

    @Override
    public Resource<Bitmap> decode(Bitmap source, int width, int height, Options loadOptions) {
        // width and height are ignored, so no scaling or copying happens here.
        return new BitmapResource(source);
    }

    public static final class BitmapResource implements Resource<Bitmap> {
        public final Bitmap bitmap;

        public BitmapResource(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public Class<Bitmap> getResourceClass() {
            return Bitmap.class;
        }

        @Override
        public Bitmap get() {
            return bitmap;
        }

        @Override
        public int getSize() {
            // The size comes from the bitmap's own dimensions and config through Glide's Util.
            return Util.getBitmapByteSize(bitmap);
        }

        /**
         * The bitmap is neither recycled nor returned to a pool here.
         */
        @Override
        public void recycle() {
            // Do nothing.
        }
    }
}
