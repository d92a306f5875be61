/*
 * Extracts a zip archive into a folder, either synchronously through unzip(String, String) or on a
 * new thread through unzip(File, String, String, ZipCallback). Both paths share extract(), which
 * streams each entry to disk and reports progress only when given a listener. The background path
 * calls onStart on the calling thread, then posts every later callback to the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unzips downloaded archives (clothes) into a folder, at once on the calling thread or in the
 * background with a callback on the main thread.
 */
public class ZipUtils {

    public interface ZipCallback {
        void onStart();

        void onProgress(int percent);

        void onComplete();

        void onFailure(String error);

        /**
         * onError forwards to onFailure by default, so implementers need only onFailure. The
         * background unzip reports failures through onError.
         */
        default void onError(String error) {
            onFailure(error);
        }

        default void onCancel() {
        }
    }

    /** Unzips on the calling thread; true when every entry was written. */
    public static boolean unzip(String zipPath, String destDir) {
        // Only IOException maps to false; a RuntimeException from extract propagates to the
        // caller.
        try {
            extract(new File(zipPath), destDir, null);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Unzips in the background. Encrypted archives are not read, so the password is not used. */
    public static void unzip(final File archive, final String destDir, String password, final ZipCallback callback) {
        // The handler is bound to the main looper, so progress, completion and error callbacks run
        // on the main thread whatever thread called unzip.
        final Handler main = new Handler(Looper.getMainLooper());
        callback.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    extract(archive, destDir, new ProgressListener() {
                        @Override
                        public void onProgress(final int percent) {
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onProgress(percent);
                                }
                            });
                        }
                    });
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onComplete();
                        }
                    });
                } catch (final IOException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // String.valueOf turns a null exception message into the text "null"
                            // rather than passing null.
                            callback.onError(String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        }).start();
    }

    private interface ProgressListener {
        void onProgress(int percent);
    }

    private static void extract(File archive, String destDir, ProgressListener listener) throws IOException {
        File dest = new File(destDir);
        if (!dest.exists() && !dest.mkdirs()) {
            throw new IOException("cannot make " + destDir);
        }
        // The trailing separator stops a sibling folder such as "dest2" from passing the prefix
        // check meant for "dest".
        String destCanonical = dest.getCanonicalPath() + File.separator;
        // Taking at least 1 keeps the percentage from dividing by zero when the archive file is
        // empty.
        long total = Math.max(1L, archive.length());
        long read = 0;
        byte[] buffer = new byte[8192];
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(archive))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                // Any entry whose canonical path lands outside the destination folder aborts the
                // whole extraction with an IOException.
                if (!out.getCanonicalPath().startsWith(destCanonical)) {
                    throw new IOException("entry outside the folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // The parent folders are created first, because an archive may list a file before
                // its folder or not list the folder at all.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    // read returns only the current entry's bytes, ending with -1 at that entry's
                    // end.
                    while ((n = in.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
                if (listener != null) {
                    // Progress adds compressed sizes against the archive's length on disk. For a
                    // 1000-byte archive, an entry of 300 compressed bytes makes 30%. A size of -1,
                    // meaning unknown, adds 0. Headers keep the sum below the file length, so 100%
                    // may not be reached.
                    read += Math.max(0L, entry.getCompressedSize());
                    listener.onProgress((int) Math.min(100L, read * 100L / total));
                }
            }
        }
    }
}
