/*
 * Base for Glide bitmap transformations: the Resource-level transform checks the requested size,
 * swaps SIZE_ORIGINAL for the bitmap's own dimension, and hands the raw bitmap and Glide's
 * BitmapPool to the subclass's bitmap-level transform.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

public abstract class BitmapTransformation implements Transformation<Bitmap> {
    public abstract Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int width, int height);

    @Override
    public final Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int width, int height) {
        int targetWidth;
        // Accepts positive sizes or SIZE_ORIGINAL; other values, such as 0 or -5, reach the
        // exception.
        if (Util.isValidDimensions(width, height)) {
            BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
            Bitmap bitmap = resource.get();
            // Integer.MIN_VALUE asks for the bitmap's original size
            if (width == Integer.MIN_VALUE) {
                targetWidth = bitmap.getWidth();
            } else {
                targetWidth = width;
            }
            // Example: width SIZE_ORIGINAL and height 200 on an 800x600 bitmap call the subclass
            // with 800 and 200.
            Bitmap transformed = transform(bitmapPool, bitmap, targetWidth, height == Integer.MIN_VALUE ? bitmap.getHeight() : height);
            // Only a new bitmap gets a fresh pooled resource; if the subclass returns its input,
            // the original resource is kept.
            if (!bitmap.equals(transformed)) {
                return BitmapResource.obtain(transformed, bitmapPool);
            }
            return resource;
        }
        throw new IllegalArgumentException("Cannot apply transformation on width: " + width + " or height: " + height + " less than or equal to zero and not Target.SIZE_ORIGINAL");
    }
}
