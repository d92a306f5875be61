package unnamed;

import java.io.File;

/** The cached file of an image downloaded from a URL (ImageLoader's disk cache); null when it is not cached. */
public final class CacheFileLocator {
    private CacheFileLocator() {
    }

    public static File locate(String url) {
        File file = ImageLoader.getCacheFile(url);
        return file != null && file.exists() ? file : null;
    }
}
