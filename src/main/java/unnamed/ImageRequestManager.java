package unnamed;

import android.content.Context;

/**
 * What ImageLoader.with(context) returns: makes the requests of that context.
 */
public class ImageRequestManager implements ImageRequests {
    private final Context context;

    public ImageRequestManager(Context context) {
        this.context = context;
    }

    @Override
    public DrawableRequestBuilder load(String url) {
        return new DrawableRequestBuilder(context, url);
    }

    /**
     * The same request as load; callers use it to preload without a view.
     */
    public DrawableRequestBuilder url(String url) {
        return load(url);
    }

    public DrawableRequestBuilder loadGif(String url) {
        return load(url);
    }

    /**
     * Loads a file from the app's assets by its path there.
     */
    public DrawableRequestBuilder loadAsset(String fileName) {
        return load("file:///android_asset/" + fileName);
    }
}
