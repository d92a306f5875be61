/*
 * Shared ErrorCallback that ignores every request error; pass INSTANCE when failures need no
 * handling.
 */
package unnamed;

public final class EmptyErrorHandler implements DialogHelper.ErrorCallback {

    public static final EmptyErrorHandler INSTANCE = new EmptyErrorHandler();

    @Override
    public final void onError(HttpHelper.RequestError errorInfo) {
    }
}
