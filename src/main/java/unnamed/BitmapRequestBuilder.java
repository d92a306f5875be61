/*
 * Narrows an image request to a Bitmap result and adds two setters, both taking a
 * BitmapLoadListener and returning this for chaining.
 */
package unnamed;

/**
 * A request that loads a Bitmap, made by DrawableRequestBuilder.asBitmap().
 */
public class BitmapRequestBuilder extends ImageRequest {

    public BitmapRequestBuilder(ImageLoadRequest from) {
        super(from);
    }

    /**
     * Both setters forward to setListener and behave alike.
     */
    public BitmapRequestBuilder setBitmapLoadListener(BitmapLoadListener listener) {
        setListener(listener);
        return this;
    }

    public BitmapRequestBuilder setCallback(BitmapLoadListener listener) {
        setListener(listener);
        return this;
    }
}
