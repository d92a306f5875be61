package unnamed;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * 将资源文件 {@link Uri}数据类型转换成 {@link Bitmap}数据类型
 */
public class ResourceUriDecoder implements bu<Uri, Bitmap>
{

	public final ez drawableLoader;
	public final aw bitmapPool;

	public ResourceUriDecoder(ez resourceDrawableDecoder,
	                          aw bitmapPool) {
		this.drawableLoader = resourceDrawableDecoder;
		this.bitmapPool = bitmapPool;
	}

	@Override
	public boolean a(Uri source, au options) {
		return ContentResolver.SCHEME_ANDROID_RESOURCE.equals(source.getScheme());
	}

	@Override
	public rv<Bitmap> a(Uri source, int width, int height, au options) {
		rv<Drawable> drawableResource = drawableLoader.a(source, width, height, options);
		// No drawable means no bitmap; null is passed up rather than an error.
		if (drawableResource == null) {
			return null;
		}
		Drawable drawable = drawableResource.get();
		return ny.a(bitmapPool, drawable, width, height);
	}
}
