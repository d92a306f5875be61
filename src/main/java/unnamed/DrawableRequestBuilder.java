package unnamed;

import android.content.Context;

/**
 * A request that loads a Drawable (GIFs animate). asBitmap() and build() turn it into a
 * BitmapRequestBuilder with the same options.
 */
public class DrawableRequestBuilder extends ImageRequest {

    public DrawableRequestBuilder(Context context, String url) {
        super(context, url);
    }

    public DrawableRequestBuilder setDrawableLoadListener(DrawableLoadListener listener) {
        setListener(listener);
        return this;
    }

    public DrawableRequestBuilder setDefaultImage(int resId) {
        placeholder(resId);
        return this;
    }

    public DrawableRequestBuilder setDefaultDrawableId(int resId) {
        placeholder(resId);
        return this;
    }

    /**
     * Returns this request, ready for its options.
     */
    public DrawableRequestBuilder prepare() {
        return this;
    }

    public BitmapRequestBuilder asBitmap() {
        return new BitmapRequestBuilder(this);
    }

    public BitmapRequestBuilder build() {
        return asBitmap();
    }
}
