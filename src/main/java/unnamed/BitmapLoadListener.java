package unnamed;

import android.graphics.Bitmap;

/**
 * Receives a loaded Bitmap and the url it came from. All the names are called on success.
 */
public interface BitmapLoadListener extends LoadListener {
    default void onBitmapLoaded(Bitmap bitmap, String url) {
    }

    default void onLoaded(Bitmap bitmap, String url) {
    }

    default void onLoadSuccess(Bitmap bitmap, String url) {
    }

    default void onSuccess(Bitmap bitmap, String url) {
    }

    default void onResourceReady(Bitmap bitmap, String url) {
    }

    default void onLoadComplete(Bitmap bitmap, String url) {
    }
}
