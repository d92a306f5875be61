package unnamed;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.Options;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

/**
 * Loads {@link android.net.Uri}s pointing to local assets.
 *
 * @param <Data> The type of data that will be loaded for this {@link android.net.Uri} (ie
 *               {@link java.io.InputStream} or {@link android.os.ParcelFileDescriptor}).
 */
public class AssetUriLoader<Data> implements ModelLoader<Uri, Data> {

    // length of "file:///android_asset/"
    public static final int PREFIX_LENGTH = 22;

    public final AssetManager assetManager;
    public final AssetFetcherFactory<Data> factory;

    public AssetUriLoader(AssetManager assetManager, AssetFetcherFactory<Data> factory) {
        this.assetManager = assetManager;
        this.factory = factory;
    }

    @Override
    public LoadData<Data> buildLoadData(Uri uri, int width, int height, Options options) {
        String path = uri.toString().substring(PREFIX_LENGTH);
        // The whole URI is the cache key object, and the fetcher reads the stripped asset path.
        return new LoadData<>(new ObjectKey(uri), factory.createFetcher(assetManager, path));
    }

    @Override
    public boolean handles(Uri uri) {
        // Checks that the segment list is non-empty before reading index 0, so a file URI with no
        // path returns false instead of throwing.
        return "file".equals(uri.getScheme())
                && !uri.getPathSegments().isEmpty()
                && "android_asset".equals(uri.getPathSegments().get(0));
    }

    /**
     * Factory for producing {@link java.io.InputStream}s from {@link android.net.Uri}s pointing to
     * local assets.
     */
    public static class AssetStreamLoaderFactory implements ModelLoaderFactory<Uri, InputStream>,
            AssetFetcherFactory<InputStream> {

        public final AssetManager assetManager;

        public AssetStreamLoaderFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory registry) {
            // Passes itself as the fetcher factory, so the loader's fetchers come from
            // createFetcher below.
            return new AssetUriLoader<>(assetManager, this);
        }

        /**
         * Nothing to release, since the factory holds only the AssetManager.
         */
        @Override
        public void teardown() {
            // Do nothing.
        }

        @Override
        public DataFetcher<InputStream> createFetcher(AssetManager assetManager, String path) {
            return new StreamAssetPathFetcher(assetManager, path);
        }
    }

    public static class AssetFileDescriptorLoaderFactory implements ModelLoaderFactory<Uri,
            ParcelFileDescriptor>, AssetFetcherFactory<ParcelFileDescriptor> {

        public final AssetManager assetManager;

        public AssetFileDescriptorLoaderFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            // Passes itself as the fetcher factory, so this loader reads assets through file
            // descriptors.
            return new AssetUriLoader<>(assetManager, this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

        @Override
        public DataFetcher<ParcelFileDescriptor> createFetcher(AssetManager assetManager, String path) {
            return new FileDescriptorAssetPathFetcher(assetManager, path);
        }
    }

    /**
     * Lets one loader class serve several data types: the loader keeps the URI handling and the
     * factory picks which fetcher reads the asset path.
     */
    public interface AssetFetcherFactory<Data> {
        DataFetcher<Data> createFetcher(AssetManager assetManager, String path);
    }
}
