package unnamed;

import org.json.JSONObject;

/**
 * Told the outcome of a purchase made through ModulePayService: the paid order's info (for a
 * nickname card, the cards sent and the order id), or why it failed.
 */
public interface PayCallback {
    void onSendCardResult(String action, JSONObject response);

    void onPayFailure(String action, String response);
}
