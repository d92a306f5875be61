package unnamed;

import org.json.JSONObject;

/**
 * Told how a purchase through the pay service ended; a failure arrives as onPayError.
 */
public interface PayResultListener extends PayResultCallback {
    @Override
    void onPaySuccess(String channelId, JSONObject response);

    void onPayError(String channelId, String error);

    @Override
    default void onPayFailure(String orderId, String error) {
        onPayError(orderId, error);
    }
}
