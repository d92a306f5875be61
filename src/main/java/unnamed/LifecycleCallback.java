package unnamed;

/**
 * Receives start, resume and pause notifications through three no-argument callbacks.
 */
public interface LifecycleCallback {
    void onPause();

    void onResume();

    void onStart();
}
