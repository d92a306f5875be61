/*
 * Forwards activity becoming active or inactive to AppInitializer's static activate and
 * deactivate.
 */
package unnamed;

public final class ActivityCallbackForwarder implements ActivityCallback {
    @Override
    public final void onActive() {
        AppInitializer.activate();
    }

    @Override
    public final void onInactive() {
        AppInitializer.deactivate();
    }
}
