package unnamed;

/** Told when a zip-packed animation started with LottieTask.with(...) is ready to show. */
public interface LottieTaskListener {
    void onLoaded(LottieFileLoader lottieFileLoader);
}
