package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a voice clip to a file off the main thread and reports the file on the main thread. A
 * failed fetch reports nothing and leaves no partial file.
 */
public final class AudioEncoder {
    private static final AudioEncoder INSTANCE = new AudioEncoder();

    public interface DownloadCallback {
        void onDownloaded(File file);
    }

    private AudioEncoder() {
    }

    public static AudioEncoder getInstance() {
        return INSTANCE;
    }

    /** An existing file is fetched again only when overwrite is set. */
    public void download(Context context, File file, String url, DownloadCallback callback, boolean overwrite) {
        Handler main = new Handler(Looper.getMainLooper());
        if (file.exists() && !overwrite) {
            main.post(() -> callback.onDownloaded(file));
            return;
        }
        new Thread(() -> {
            try {
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    connection.disconnect();
                }
                main.post(() -> callback.onDownloaded(file));
            } catch (Exception e) {
                file.delete();
            }
        }).start();
    }
}
