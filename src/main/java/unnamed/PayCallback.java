package unnamed;

import org.json.JSONObject;

/**
 * Told the outcome of a purchase made through ModulePayService: the paid order's info (for a
 * nickname card, the cards sent and the order id), or why it failed.
 */
public interface PayCallback extends PayResultCallback {
    void onSendCardResult(String action, JSONObject response);

    @Override
    void onPayFailure(String action, String response);

    /** The paid order's info, as the pay dialog hands it on. */
    @Override
    default void onPaySuccess(String orderId, JSONObject response) {
        onSendCardResult(orderId, response);
    }
}
