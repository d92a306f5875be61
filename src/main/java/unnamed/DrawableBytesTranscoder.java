package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 将 {@link Drawable}转化成 rv<byte[]>的数据类型
 */
public final class DrawableBytesTranscoder implements wz<Drawable, byte[]> {
  public final wz<Bitmap, byte[]> bitmapTranscoder;
  public final wz<kz, byte[]> gifTranscoder;
  public final aw bitmapPool;

  public DrawableBytesTranscoder(aw bitmapPool,
                                 wz<Bitmap, byte[]> bitmapTranscoder,
                                 wz<kz, byte[]> gifTranscoder) {
    this.bitmapPool = bitmapPool;
    this.bitmapTranscoder = bitmapTranscoder;
    this.gifTranscoder = gifTranscoder;
  }

  @Override
  public rv<byte[]> a(rv<Drawable> toTranscode, au options) {
    Drawable drawable = toTranscode.get();
    if (drawable instanceof BitmapDrawable) {
      // The bitmap is wrapped with the pool so the bitmap transcoder gets a resource it can
      // release.
      rv<Bitmap> bitmapResource =
          fy.a(((BitmapDrawable) drawable).getBitmap(), bitmapPool);
      return bitmapTranscoder.a(bitmapResource, options);
    } else if (drawable instanceof kz) {
      // The raw cast holds because the drawable was just checked as kz.
      return gifTranscoder.a(asGifResource(toTranscode), options);
    } else {
      // Only BitmapDrawable and kz drawables are handled.
      return null;
    }
  }

  /**
   * Reuses the same resource object; no copy is made.
   */
  @SuppressWarnings("unchecked")
  public static rv<kz> asGifResource(rv<Drawable> drawable) {
    return (rv<kz>) (rv) drawable;
  }
}
