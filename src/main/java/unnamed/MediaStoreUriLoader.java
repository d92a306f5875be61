/*
 * Serves Glide requests for media store image URIs, but only at thumbnail sizes. handles filters
 * URIs through MediaStoreUtil, and buildLoadData returns a thumbnail fetcher only when the
 * requested width and height qualify. The nested factory passes its context to each new loader.
 */
package unnamed;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.Options;
import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

/**
 * Loads {@link java.io.InputStream}s for local media store {@link android.net.Uri}s.
 */
public class MediaStoreUriLoader implements ModelLoader<Uri, InputStream> {

    public final Context context;

    public MediaStoreUriLoader(Context context) {
        // Stores the application context, so the loader does not keep the caller's Activity or any
        // other short-lived context alive.
        this.context = context.getApplicationContext();
    }

    @Override
    public LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        // For any size that is not a thumbnail size this returns null, leaving the request to
        // other loaders registered for the URI.
        if (MediaStoreUtil.isThumbnailSize(width, height)) {
            return new LoadData<>(new ObjectKey(uri), ThumbFetcher.buildImageFetcher(context, uri));
        }
        return null;
    }

    @Override
    public boolean handles(Uri uri) {
        return MediaStoreUtil.isMediaStoreImageUri(uri);
    }

    /**
     * A factory for a {@link MediaStoreUriLoader} that loads {@link InputStream}s.
     */
    public static class MediaStoreUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public MediaStoreUriLoaderFactory(Context context) {

            // Kept as given, because the loader itself converts it to the application context.
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory registry) {
            return new MediaStoreUriLoader(context);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

}
