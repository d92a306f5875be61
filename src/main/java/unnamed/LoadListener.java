package unnamed;

/**
 * Receives the start and the failure of an image load. The callers name the same event in several
 * ways, so each name is a default method and ImageLoader calls all of them; an implementation
 * overrides the one it uses. The loaded resource arrives through DrawableLoadListener or
 * BitmapLoadListener.
 */
public interface LoadListener {
    default void onLoadStart() {
    }

    default void onStart() {
    }
    default void onLoadStarted() {
    }

    default void onLoadFailed() {
    }

    default void onFailed() {
    }

    default void onError() {
    }
}
