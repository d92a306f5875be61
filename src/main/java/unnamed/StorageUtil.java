package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps what it downloads (the update APK): its own external downloads folder, or
 * its files folder when there is no external storage.
 */
public class StorageUtil {

    public static File getDownloadDir(Context context) {
        File dir = context.getExternalFilesDir("download");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        dir.mkdirs();
        return dir;
    }
}
