package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Receives a loaded Drawable and the url it came from. All three names are called on success.
 */
public interface DrawableLoadListener extends LoadListener {
    default void onLoaded(Drawable drawable, String url) {
    }

    default void onLoadSuccess(Drawable drawable, String url) {
    }

    default void onResourceReady(Drawable drawable, String url) {
    }
}
