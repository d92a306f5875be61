/*
 * A process-wide singleton that makes sure a clothes item's assets are unpacked under a "clothes"
 * folder in the app's files directory. download records the listeners and the auto-select flag. If
 * the item's folder already exists it returns at once; otherwise it starts an HTTP GET that saves
 * the zip under the MD5 of its URL. ClothesDownloadCallback and ClothesUnzipCallback later read
 * listener, autoSelect, selectedClothes and clothesDir back from this instance. Because each call
 * overwrites those fields, a later download changes what an earlier download's callbacks see.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.xiaodupi.model.mine.Clothes;

import java.io.File;
import java.io.IOException;

import org.xutils.common.util.MD5;
import org.xutils.http.RequestParams;

public class ClothesDownloader {
    public static ClothesDownloader instance;
    public Clothes selectedClothes;
    public String clothesDir;
    public ClothesDownloadListener listener;
    public boolean autoSelect;

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public synchronized static ClothesDownloader getInstance() {
        if (instance == null) {
            instance = new ClothesDownloader();
        }

        return instance;
    }

    public ClothesDownloadListener getListener() {
        return listener;
    }

    public boolean isAutoSelect() {
        return autoSelect;
    }

    public Clothes getSelectedClothes() {
        return selectedClothes;
    }

    public void clearListener() {
        listener = null;
    }

    public void download(final Context context, final ClothesReadyListener readyListener, ClothesDownloadListener listener, final Clothes clothes, boolean autoSelect) {
        this.listener = listener;
        this.autoSelect = autoSelect;
        // clothesDir is reassigned on every call, and downloadFile and both callbacks build their
        // paths from it.
        clothesDir = context.getApplicationContext().getFilesDir() + "/clothes";

        final File clothesUnzipFolder = new File(clothesDir + "/" + clothes.name);

        // Rejects any clothes name that resolves outside clothesDir, for example "../x". Such a
        // call returns silently: no listener or ready callback fires.
        if (!isInsideDir(new File(clothesDir), clothesUnzipFolder)) {
            return;
        }

        // An existing folder counts as ready, so onReady fires immediately and the download
        // listener never gets onStart.
        if (clothesUnzipFolder.exists()) {
            if (readyListener != null) {
                readyListener.onReady(clothes);
            }
            return;
        }

        // The zip is named after the MD5 of its URL, so items that share a URL share one zip path,
        // while the extraction folder still uses the clothes name.
        downloadFile(context.getApplicationContext(), clothes.imageZip, clothes.name, new File(clothesDir + "/" + MD5.md5(clothes.imageZip) + ".zip"), clothes, readyListener);
    }

    public final void downloadFile(final Context context, final String zipUrl, final String clothesName, final File file, final Clothes clothes, final ClothesReadyListener readyListener) {
        if (!isInsideDir(new File(clothesDir), new File(clothesDir + "/" + clothesName))) {
            return;
        }
        // selectedClothes changes only in auto-select mode. ClothesUnzipCallback compares against
        // it to decide whether a finished download should still be delivered.
        if (autoSelect) {
            selectedClothes = clothes;
        }
        if (listener != null) {
            listener.onStart();
        }

        RequestParams params = new RequestParams(zipUrl);
        params.setAutoRename(true);
        params.setSaveFilePath(file.toString());

        org.xutils.x.http().get(params, new ClothesDownloadCallback(this, zipUrl, context, file, clothesName, clothes, readyListener));
    }

    public boolean isDownloaded(Context context, Clothes clothes) {
        // Also sets clothesDir, so calling this before any download leaves that field usable.
        clothesDir = context.getApplicationContext().getFilesDir() + "/clothes";

        File clothesUnzipFolder = new File(clothesDir + "/" + clothes.name);

        if (!clothesUnzipFolder.exists() || clothesUnzipFolder.length() <= 0L) {
            return false;
        }

        return true;
    }

    /**
     * Compares canonical paths so that ".." segments and links are resolved. Appending the
     * separator keeps a sibling such as "clothes2" from matching "clothes", and the base directory
     * itself does not count as inside. An IOException during canonicalization yields false.
     */
    private static boolean isInsideDir(File baseDir, File target) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            return targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public interface ClothesDownloadListener {
        void onStart();

        void onFinish();
    }

    public interface ClothesReadyListener {
        void onReady(Clothes clothes);
    }
}
