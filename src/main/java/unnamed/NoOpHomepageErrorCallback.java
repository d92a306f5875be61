/*
 * Shared error listener that ignores errors; GiftViewModel passes it for homepage loads.
 */
package unnamed;

public final class NoOpHomepageErrorCallback implements RequestManager.ErrorListener {
    public static final NoOpHomepageErrorCallback INSTANCE = new NoOpHomepageErrorCallback();

    @Override
    public final void onError(HttpHelper.RequestError requestError) {
    }
}
