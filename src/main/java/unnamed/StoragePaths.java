package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its cached files: the external cache folder when there is one, else the
 * internal one.
 */
public final class StoragePaths {
    private StoragePaths() {
    }

    public static File getCacheRoot(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }
}
