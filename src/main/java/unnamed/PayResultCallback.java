package unnamed;

import org.json.JSONObject;

/**
 * Told whether the order of the pay dialog was paid, after the server checked it.
 */
public interface PayResultCallback {
    void onPaySuccess(String orderId, JSONObject response);

    void onPayFailure(String orderId, String error);
}
