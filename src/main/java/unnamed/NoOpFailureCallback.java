/*
 * Shared singleton error listener whose onError ignores every request error.
 */
package unnamed;

public final class NoOpFailureCallback implements RequestManager.ErrorListener {
    public static final NoOpFailureCallback INSTANCE = new NoOpFailureCallback();

    @Override
    public final void onError(HttpHelper.RequestError err) {
    }
}
