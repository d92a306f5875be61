/*
 * Saves a BitmapDrawable by taking the Bitmap it holds and handing it to a Bitmap encoder supplied
 * at construction. Both the write and the choice of encode strategy go to that one delegate, so
 * this class decides neither the file format nor the strategy.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class BitmapDrawableEncoder implements ResourceEncoder<BitmapDrawable> {
    public final BitmapPool bitmapPool;
    public final ResourceEncoder<Bitmap> bitmapEncoder;

    public BitmapDrawableEncoder(BitmapPool bitmapPool, ResourceEncoder<Bitmap> bitmapEncoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapEncoder = bitmapEncoder;
    }

    @Override
    public boolean encode(Resource<BitmapDrawable> resource, File file, Options options) {
        // The drawable's bitmap is wrapped in a new BitmapResource tied to the pool, because the
        // delegate only accepts a Resource<Bitmap>. Its boolean success result is passed back
        // unchanged.
        return this.bitmapEncoder.encode(new BitmapResource(resource.get().getBitmap(), this.bitmapPool), file, options);
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        return this.bitmapEncoder.getEncodeStrategy(options);
    }
}
