/*
 * Decodes android.resource Uris to Bitmaps in two steps. The injected drawable decoder resolves
 * the Uri to a Drawable at the requested size, and DrawableToBitmapConverter then turns that
 * Drawable into a Bitmap resource, drawing on the pool.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.DrawableToBitmapConverter;
import com.bumptech.glide.load.resource.drawable.ResourceDrawableDecoder;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * 将资源文件 {@link Uri}数据类型转换成 {@link Bitmap}数据类型
 */
public class ResourceUriDecoder implements ResourceDecoder<Uri, Bitmap>
{

	public final ResourceDrawableDecoder drawableLoader;
	public final BitmapPool bitmapPool;

	public ResourceUriDecoder(ResourceDrawableDecoder resourceDrawableDecoder,
	                          BitmapPool bitmapPool) {
		this.drawableLoader = resourceDrawableDecoder;
		this.bitmapPool = bitmapPool;
	}

	@Override
	public boolean handles(Uri source, Options options) {
		// Only the android.resource scheme is accepted; content, file and web Uris are left to
		// other decoders.
		return ContentResolver.SCHEME_ANDROID_RESOURCE.equals(source.getScheme());
	}

	@Override
	public Resource<Bitmap> decode(Uri source, int width, int height, Options options) {
		Resource<Drawable> drawableResource = drawableLoader.decode(source, width, height, options);
		// A null from the drawable decoder is passed on as null, meaning this source could not be
		// decoded.
		if (drawableResource == null) {
			return null;
		}
		Drawable drawable = drawableResource.get();
		// width and height are passed on so the converter can size a new bitmap for drawables that
		// are not already bitmaps; its result can itself be null.
		return DrawableToBitmapConverter.convert(bitmapPool, drawable, width, height);
	}
}
