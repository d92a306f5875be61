/*
 * Collects the options for one image load, from either a resource id or a URL, and hands itself to
 * a new ImageLoader when load or into is called. Each setter stores a value and returns the same
 * object, so calls chain. placeholder, setPlaceholder(int), setDefaultImage and
 * setDefaultDrawableId all write placeholderResId. Fields without setters, such as imageTransform,
 * loadListener or decoder, can only be assigned directly, and getters expose each field.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import pl.droidsonroids.gif.GifTextureView;

public class ImageLoadRequest {

    public Context context;
    public ImageTransform imageTransform;
    /**
     * -1 means unset for resourceId, overrideWidth, overrideHeight and placeholderResId.
     */
    public int resourceId = -1;
    public String url;
    public ImageView imageView;
    public GifTextureView gifTextureView;
    public LoadListener loadListener;
    public CacheStrategy decoder;
    /**
     * overrideWidth and overrideHeight are set together by setOverrideSize or setSize.
     */
    public int overrideWidth = -1;
    public int overrideHeight = -1;
    public int placeholderResId = -1;
    public boolean noCrossFade = false;
    public boolean useCache;
    public Bitmap.Config bitmapConfig;
    public LoadStartListener placeholder;
    public LoadProgressListener progressListener;

    /**
     * Resource-based request: url stays null and useCache stays false.
     */
    public ImageLoadRequest(Context context, int resourceId) {
        this.context = context;
        this.resourceId = resourceId;
    }

    public ImageLoadRequest(Context context, String url) {
        this(context, url, false);
    }

    /**
     * URL-based request: resourceId stays -1.
     */
    public ImageLoadRequest(Context context, String url, boolean useCache) {
        this.context = context;
        this.url = url;
        this.useCache = useCache;
    }

    public Context getContext() {
        return context;
    }

    public ImageLoadRequest setPlaceholderResId(int placeholderResId) {
        this.placeholderResId = placeholderResId;
        return this;
    }

    public ImageLoadRequest setOverrideSize(int width, int height) {
        this.overrideWidth = width;
        this.overrideHeight = height;
        return this;
    }

    public ImageLoadRequest setBitmapConfig(Bitmap.Config config) {
        this.bitmapConfig = config;
        return this;
    }

    /**
     * This overload takes a listener and fills the placeholder field, unlike setPlaceholder(int),
     * which sets placeholderResId.
     */
    public ImageLoadRequest setPlaceholder(LoadStartListener placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    /**
     * Writes the same field as setPlaceholder(LoadStartListener), so whichever call comes later
     * wins.
     */
    public ImageLoadRequest setLoadStartListener(LoadStartListener listener) {
        return setPlaceholder(listener);
    }

    /**
     * The image shown while loading and on failure; kept in placeholderResId, which ImageLoader reads.
     */
    public ImageLoadRequest placeholder(int resId) {
        return setPlaceholderResId(resId);
    }

    public ImageLoadRequest setPlaceholder(int resId) {
        return placeholder(resId);
    }

    public ImageLoadRequest setDefaultImage(int resId) {
        return placeholder(resId);
    }

    public ImageLoadRequest setDefaultDrawableId(int resId) {
        return placeholder(resId);
    }

    /**
     * The defaults are the fields' initial values, so the request is returned as it is.
     */
    public ImageLoadRequest applyDefaultOptions() {
        return this;
    }

    public ImageLoadRequest setSize(ImageSize imageSize) {
        // A null size leaves any earlier override as it was.
        if (imageSize != null) {
            this.overrideWidth = imageSize.getWidth();
            this.overrideHeight = imageSize.getHeight();
        }
        return this;
    }

    public ImageLoadRequest setNoCrossFade(boolean noCrossFade) {
        this.noCrossFade = noCrossFade;
        return this;
    }

    public void into(ImageView v) {
        // The view is stored before load so the request carries it; each call starts a new load.
        this.imageView = v;
        load();
    }

    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    public CacheStrategy getDecoder() {
        return decoder;
    }

    public int getResourceId() {
        return resourceId;
    }

    public GifTextureView getGifTextureView() {
        return gifTextureView;
    }

    public int getOverrideHeight() {
        return overrideHeight;
    }

    public LoadListener getLoadListener() {
        return loadListener;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public ImageTransform getImageTransform() {
        return imageTransform;
    }

    public LoadStartListener getPlaceholder() {
        return placeholder;
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public LoadProgressListener getProgressListener() {
        return progressListener;
    }

    public String getUrl() {
        return url;
    }

    public int getOverrideWidth() {
        return overrideWidth;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public boolean isNoCrossFade() {
        return noCrossFade;
    }

    public void load() {
        // Each call creates a fresh ImageLoader, so calling load twice starts two loads of the
        // same request.
        new ImageLoader().execute(this);
    }
}
