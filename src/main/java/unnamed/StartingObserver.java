package unnamed;

/**
 * Calls onStart at once on every add. Removal does nothing because no callback is kept.
 */
public class StartingObserver implements LifecycleOwner2 {
    @Override
    public void addListener(LifecycleCallback callback) {
        callback.onStart();
    }
    @Override
    public void removeListener(LifecycleCallback callback) {
    }
}
