/*
 * Finishes a clothes download after extraction. On success it deletes the zip and delivers the
 * clothes to the ready listener, subject to the downloader's auto-select state. On failure it ends
 * the progress listener and removes both the zip and the partially extracted folder.
 */
package unnamed;

import java.io.File;

public class ClothesUnzipCallback implements ZipUtils.ZipCallback {
    public final ClothesDownloadCallback callback;

    public ClothesUnzipCallback(ClothesDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int completed) {

    }

    @Override
    public void onComplete() {
        if (callback.file.exists()) {
            callback.file.delete();
        }

        // Without auto-select, every completed item is delivered, and the downloader's listener
        // gets no onFinish from this path.
        if (!callback.downloader.isAutoSelect()) {
            if (callback.readyListener != null) {
                callback.readyListener.onReady(callback.clothes);
            }

            return;
        }

        // With auto-select, only the item selected most recently is delivered (compared with
        // equals). An older download still stays extracted on disk but triggers no callback.
        if (callback.downloader.getSelectedClothes() == null
                || !callback.downloader.getSelectedClothes().equals(callback.clothes)) {
            return;
        }

        if (callback.readyListener != null) {
            callback.readyListener.onReady(callback.clothes);
            // onFinish is reached here only when a ready listener exists.
            if (callback.downloader.getListener() != null) {
                callback.downloader.getListener().onFinish();
            }
        }
    }

    @Override
    public void onFailure(String error) {
        if (callback.downloader.getListener() != null) {
            callback.downloader.getListener().onFinish();
        }

        if (callback.file.exists()) {
            callback.file.delete();
        }

        // Rebuilds the target folder from the downloader's current clothesDir and this download's
        // name, the same path used for extraction.
        File clothesUnzipFolder = new File(callback.downloader.clothesDir + "/" + callback.name);

        if (clothesUnzipFolder.exists()) {
            deleteRecursively(clothesUnzipFolder);
        }
    }

    /**
     * Deletes depth-first so that each directory is already empty when its own delete runs.
     * listFiles returns null for a plain file, which ends the recursion.
     */
    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
