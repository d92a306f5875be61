package unnamed;

/**
 * Told when a load starts, before the image arrives.
 */
public interface LoadStartListener {
    void onLoadStart();
}
