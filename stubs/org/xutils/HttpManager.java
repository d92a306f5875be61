// Replacement for xUtils3's HttpManager (library not served here), written from the callers of
// x.http(): a GET over HttpURLConnection on a background thread. With a save file path the body is
// downloaded to that file and the result is the File; otherwise the result is the body as a String.
// Callbacks run on the main thread. A second download to a file that is still downloading fails
// with FileLockedException("download exists: <path>").
package org.xutils;

import android.os.Handler;
import android.os.Looper;

import org.xutils.common.Callback;
import org.xutils.ex.FileLockedException;
import org.xutils.http.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HttpManager {
    private static final Set<String> DOWNLOADING = new HashSet<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler main = new Handler(Looper.getMainLooper());

    HttpManager() {
    }

    /**
     * get returns nothing here, while xUtils3's get returns a Callback.Cancelable through which
     * the request can be cancelled.
     */
    @SuppressWarnings("unchecked")
    public <T> void get(final RequestParams params, final Callback.CommonCallback<T> callback) {
        final Callback.ProgressCallback<T> progress =
                callback instanceof Callback.ProgressCallback ? (Callback.ProgressCallback<T>) callback : null;
        if (progress != null) {
            progress.onWaiting();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (progress != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            progress.onStarted();
                        }
                    });
                }
                try {
                    final Object result = request(params, params.getSaveFilePath() != null ? File.class : String.class, progress);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                callback.onSuccess((T) result);
                            } catch (Throwable t) {
                                callback.onError(t, true);
                            }
                            callback.onFinished();
                        }
                    });
                } catch (final Throwable t) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(t, false);
                            callback.onFinished();
                        }
                    });
                }
            }
        });
    }

    public <T> T getSync(RequestParams params, Class<T> resultType) throws Throwable {
        return resultType.cast(request(params, resultType, null));
    }

    private Object request(RequestParams params, Class<?> resultType, final Callback.ProgressCallback<?> progress) throws IOException {
        String path = params.getSaveFilePath();
        if (resultType == File.class && path == null) {
            throw new IOException("no save file path for " + params.getUri());
        }
        if (resultType == File.class) {
            synchronized (DOWNLOADING) {
                if (!DOWNLOADING.add(path)) {
                    throw new FileLockedException("download exists: " + path);
                }
            }
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(params.getUri()).openConnection();
            int code = conn.getResponseCode();
            if (code >= 300) {
                // A status of 300 or more fails with a plain IOException here; xUtils3 reports it
                // as an HttpException carrying the code.
                throw new IOException("HTTP " + code + " for " + params.getUri());
            }
            final long total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            if (resultType == String.class) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                copy(in, out, total, null);
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            File temp = new File(path + ".tmp");
            try (OutputStream out = new FileOutputStream(temp)) {
                copy(in, out, total, progress);
            }
            if (file.exists()) {
                file.delete();
            }
            if (!temp.renameTo(file)) {
                throw new IOException("cannot save " + path);
            }
            return file;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            if (resultType == File.class) {
                synchronized (DOWNLOADING) {
                    DOWNLOADING.remove(path);
                }
            }
        }
    }

    private void copy(InputStream in, OutputStream out, final long total, final Callback.ProgressCallback<?> progress) throws IOException {
        byte[] buffer = new byte[8192];
        long current = 0;
        int n;
        try {
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                if (progress != null) {
                    final long done = current;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            progress.onLoading(total, done, true);
                        }
                    });
                }
            }
        } finally {
            in.close();
        }
    }
}
