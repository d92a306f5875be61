package unnamed;

/**
 * A web page's pay result listener: a failed payment comes as onPayError.
 */
public interface PayListener extends PayResultCallback {
    void onPayError(String tag, String error);

    @Override
    default void onPayFailure(String orderId, String error) {
        onPayError(orderId, error);
    }
}
