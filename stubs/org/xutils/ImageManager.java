// Replacement for xUtils3's ImageManager (library not served here), written from the callers of
// x.image(): bind() shows the image at a URI ("assets://", "file://", a file path, or http(s),
// which is downloaded once into the cache folder xUtils_img) in an ImageView; clearCacheFiles()
// empties that folder.
package org.xutils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import org.xutils.common.util.MD5;
import org.xutils.http.RequestParams;

import java.io.File;
import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageManager {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<ImageView, String> latest = new WeakHashMap<>();

    ImageManager() {
    }

    private static File cacheDir() {
        return new File(x.app().getCacheDir(), "xUtils_img");
    }

    /**
     * Unlike xUtils3, which keeps decoded images in a memory cache, this stub decodes the image
     * again on every bind, one bind at a time on its single worker thread.
     */
    public void bind(final ImageView view, final String uri) {
        latest.put(view, uri);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(uri);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // A later bind of the same view wins.
                        if (bitmap != null && uri.equals(latest.get(view))) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private Bitmap load(String uri) {
        try {
            if (uri.startsWith("assets://")) {
                try (InputStream in = x.app().getAssets().open(uri.substring("assets://".length()))) {
                    return BitmapFactory.decodeStream(in);
                }
            }
            if (uri.startsWith("http://") || uri.startsWith("https://")) {
                File file = new File(cacheDir(), MD5.md5(uri));
                if (!file.exists()) {
                    RequestParams params = new RequestParams(uri);
                    params.setSaveFilePath(file.getPath());
                    x.http().getSync(params, File.class);
                }
                return BitmapFactory.decodeFile(file.getPath());
            }
            return BitmapFactory.decodeFile(uri.startsWith("file://") ? uri.substring("file://".length()) : uri);
        } catch (Throwable t) {
            return null;
        }
    }

    public void clearCacheFiles() {
        File[] files = cacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
