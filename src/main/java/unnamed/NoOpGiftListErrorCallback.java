/*
 * Shared error listener whose onError ignores every request error it receives.
 */
package unnamed;

public final class NoOpGiftListErrorCallback implements RequestManager.ErrorListener {
    public static final NoOpGiftListErrorCallback INSTANCE = new NoOpGiftListErrorCallback();

    @Override
    public final void onError(HttpHelper.RequestError requestError) {
    }
}
