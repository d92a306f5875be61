/*
 * Converts a decoded Drawable into bytes by picking one of two injected transcoders from the
 * drawable's runtime type. A bitmap drawable has its Bitmap wrapped in a pool-backed resource for
 * the bitmap transcoder, a GIF drawable goes to the GIF transcoder as the same resource object,
 * and any other drawable yields null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * 将 {@link Drawable}转化成 Resource<byte[]>的数据类型
 */
public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
  public final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
  public final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;
  /**
   * Given to BitmapResource.obtain so that the wrapping resource returns its bitmap to this pool
   * when it is recycled.
   */
  public final BitmapPool bitmapPool;

  public DrawableBytesTranscoder(BitmapPool bitmapPool,
                                 ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder,
                                 ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
    this.bitmapPool = bitmapPool;
    this.bitmapTranscoder = bitmapTranscoder;
    this.gifTranscoder = gifTranscoder;
  }

  @Override
  public Resource<byte[]> transcode(Resource<Drawable> toTranscode, Options options) {
    Drawable drawable = toTranscode.get();
    if (drawable instanceof BitmapDrawable) {
      // A new resource wraps the drawable's Bitmap; the incoming Drawable resource is not recycled
      // here.
      Resource<Bitmap> bitmapResource =
          BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool);
      return bitmapTranscoder.transcode(bitmapResource, options);
    } else if (drawable instanceof GifDrawable) {
      // The raw cast holds because the drawable was just checked as GifDrawable.
      return gifTranscoder.transcode(asGifResource(toTranscode), options);
    } else {
      // Only BitmapDrawable and GifDrawable drawables are handled.
      return null;
    }
  }

  @SuppressWarnings("unchecked")
  public static Resource<GifDrawable> asGifResource(Resource<Drawable> drawable) {
    return (Resource<GifDrawable>) (Resource) drawable;
  }
}
