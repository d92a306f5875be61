package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The options that drawable and bitmap requests share. Every setter returns this; start(),
 * submit() and load() run the request without a view, into() runs it into a view. The resource id
 * given as placeholder (stored as the request's placeholderResId) is shown while loading and on failure.
 */
public abstract class ImageRequest extends ImageLoadRequest implements ImageRequestBuilder {

    public ImageRequest(Context context, String url) {
        super(context, url);
    }

    /**
     * Copies the options of another request, for asBitmap().
     */
    protected ImageRequest(ImageLoadRequest from) {
        super(from.context, from.url, from.useCache);
        this.resourceId = from.resourceId;
        this.placeholderResId = from.placeholderResId;
        this.overrideWidth = from.overrideWidth;
        this.overrideHeight = from.overrideHeight;
        this.bitmapConfig = from.bitmapConfig;
        this.noCrossFade = from.noCrossFade;
        this.loadListener = from.loadListener;
        this.placeholder = from.placeholder;
    }

    @Override
    public ImageRequest placeholder(int resId) {
        setPlaceholderResId(resId);
        return this;
    }

    public ImageRequest setPlaceholder(int resId) {
        return placeholder(resId);
    }

    @Override
    public ImageRequest listener(LoadListener listener) {
        this.loadListener = listener;
        return this;
    }

    public ImageRequest setListener(LoadListener listener) {
        return listener(listener);
    }

    @Override
    public ImageRequest override(int width, int height) {
        setOverrideSize(width, height);
        return this;
    }

    public ImageRequest resize(int width, int height) {
        return override(width, height);
    }

    public ImageRequest size(ImageSize size) {
        setSize(size);
        return this;
    }

    public ImageRequest format(Bitmap.Config config) {
        setBitmapConfig(config);
        return this;
    }

    public ImageRequest setConfig(Bitmap.Config config) {
        return format(config);
    }

    public ImageRequest setLoadStartListener(LoadStartListener listener) {
        setPlaceholder(listener);
        return this;
    }

    public void start() {
        load();
    }

    public void submit() {
        load();
    }
}
