/*
 * Callers share the one instance from getInstance. loadZip answers at once when the URL's cache
 * folder already holds a .json file. Otherwise it records the listener under the URL in pending,
 * and only the first caller for a URL queues a download on the single worker thread, so downloads
 * run one after another. The worker unpacks into a sibling .tmp folder, renames it into place,
 * then posts to the main thread, which takes the URL's whole listener list out of pending and
 * gives each the same result.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The Lottie effects of gifts, comments and the home page background: each effect is a zip at a
 * URL (a .json animation and its images), downloaded once and unpacked into the app's cache under
 * the URL's md5; listeners get the URL and the unpacked folder (null when it failed), on the main
 * thread. playEffect and setAnimation show the animation of such a folder in a LottieAnimationView.
 */
public class EffectAnimationManager {

    /**
     * rootPath is the unpacked folder's path, or null when the URL was empty or the download, the
     * unpacking or the .json lookup failed.
     */
    public interface EffectLoadListener {
        void onEffectLoaded(String url, String rootPath);
    }

    private static EffectAnimationManager instance;

    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, List<EffectLoadListener>> pending = new HashMap<>();

    public static synchronized EffectAnimationManager getInstance() {
        if (instance == null) {
            instance = new EffectAnimationManager();
        }
        return instance;
    }

    public void loadEffect(String url, EffectLoadListener listener) {
        loadZip(url, listener);
    }

    public void loadZip(final String url, EffectLoadListener listener) {
        // An empty URL and a cache hit call the listener straight away on the caller's thread, not
        // through mainHandler.
        if (TextUtils.isEmpty(url)) {
            listener.onEffectLoaded(url, null);
            return;
        }
        // The same URL always maps to the same md5 folder, so a later load finds the files already
        // unpacked.
        final File dir = new File(AppContextHolder.context.getCacheDir(), "effect/" + UrlCodec.md5(url));
        if (findJson(dir) != null) {
            listener.onEffectLoaded(url, dir.getPath());
            return;
        }
        synchronized (pending) {
            List<EffectLoadListener> waiting = pending.get(url);
            // A download for this URL is already queued or running, so this listener joins its
            // list and gets that result instead of starting a second download.
            if (waiting != null) {
                waiting.add(listener);
                return;
            }
            waiting = new ArrayList<>();
            waiting.add(listener);
            pending.put(url, waiting);
        }
        executor.execute(() -> {
            String rootPath = null;
            try {
                download(url, dir);
                // A download that unpacks without any .json file still counts as failed, so
                // listeners get null.
                rootPath = findJson(dir) != null ? dir.getPath() : null;
            } catch (IOException e) {
                Logger2.e("EffectAnimationManager", "load " + url + " failed: " + e);
            }
            final String result = rootPath;
            mainHandler.post(() -> {
                List<EffectLoadListener> listeners;
                // Removing the list on the main thread ends the join window. Later calls for this
                // URL either find the unpacked folder or, after a failure, start a new download.
                synchronized (pending) {
                    listeners = pending.remove(url);
                }
                if (listeners != null) {
                    for (EffectLoadListener waiting : listeners) {
                        waiting.onEffectLoaded(url, result);
                    }
                }
            });
        });
    }

    public void playEffect(LottieAnimationView view, String rootPath, boolean loop) {
        setAnimation(view, rootPath, loop);
        view.playAnimation();
    }

    public void setAnimation(LottieAnimationView view, final String rootPath, boolean loop) {
        File json = rootPath == null ? null : findJson(new File(rootPath));
        if (json == null) {
            return;
        }
        // Lottie asks for each image by the folder and file name given in the .json; images are
        // read straight from the unpacked folder, and a null folder name means the root.
        view.setImageAssetDelegate(asset -> BitmapFactory.decodeFile(
                new File(new File(rootPath, asset.getDirName() == null ? "" : asset.getDirName()), asset.getFileName()).getPath()));
        view.setRepeatCount(loop ? LottieDrawable.INFINITE : 0);
        try {
            view.setComposition(LottieCompositionFactory.fromJsonInputStreamSync(new FileInputStream(json), rootPath).getValue());
        } catch (IOException | RuntimeException e) {
            Logger2.e("EffectAnimationManager", "bad animation in " + rootPath + ": " + e);
        }
    }

    private static File findJson(File dir) {
        // listFiles returns null when the folder doesn't exist, which counts as no animation; with
        // several .json files, the one picked depends on the listing order.
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        return files == null || files.length == 0 ? null : files[0];
    }

    private void download(String url, File dir) throws IOException {
        Request request = new Request.Builder().url(url).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            // Unpacking into dir.tmp and renaming only at the end keeps dir from ever holding a
            // half-written set, so findJson in loadZip can't report an unfinished folder.
            File tmp = new File(dir.getPath() + ".tmp");
            tmp.mkdirs();
            String root = tmp.getCanonicalPath();
            try (ZipInputStream zip = new ZipInputStream(response.body().byteStream())) {
                byte[] buffer = new byte[8192];
                for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                    File out = new File(tmp, entry.getName());
                    String path = out.getCanonicalPath();
                    // Each entry's resolved path must be the .tmp folder or lie under it. An entry
                    // name with .. that would land outside stops the whole unpack with an
                    // IOException.
                    if (!path.equals(root) && !path.startsWith(root + File.separator)) {
                        throw new IOException("bad zip entry " + entry.getName());
                    }
                    if (entry.isDirectory()) {
                        out.mkdirs();
                        continue;
                    }
                    out.getParentFile().mkdirs();
                    try (OutputStream os = new FileOutputStream(out)) {
                        for (int n; (n = zip.read(buffer)) > 0; ) {
                            os.write(buffer, 0, n);
                        }
                    }
                }
            }
            if (!tmp.renameTo(dir)) {
                throw new IOException("cannot move " + tmp + " to " + dir);
            }
        }
    }
}
