package unnamed;

/**
 * Fetches an animation's zip of frames ahead of its first showing, so that it plays at once: the zip
 * is downloaded and unpacked into the app's cache (EffectAnimationManager), the listener, if any,
 * then gets the URL and the folder.
 */
public final class ImagePreloader {
    private static final ImagePreloader INSTANCE = new ImagePreloader();

    public static ImagePreloader getInstance() {
        return INSTANCE;
    }

    public void preload(String zipUrl, int imageCount, boolean unzip, EffectAnimationManager.EffectLoadListener listener) {
        EffectAnimationManager.getInstance().loadZip(zipUrl, (url, rootPath) -> {
            if (listener != null) {
                listener.onEffectLoaded(url, rootPath);
            }
        });
    }
}
