package unnamed;

import android.app.Activity;

import org.json.JSONObject;

/**
 * The pay service of route "/moduleShare/PayService" as the nickname page calls it: what to buy,
 * who hears the outcome, and the activity over which it shows. PayService gives these forms.
 */
public interface ModulePayService {
    PayService setPayModel(DPPayModel model);

    PayService setPayResultListener(PayResultCallback payResultListener);

    void showIn(Activity activity);

    default ModulePayService pay(DPPayModel model) {
        return setPayModel(model);
    }

    default ModulePayService setCallback(final PayCallback callback) {
        return setPayResultListener(new PayResultCallback() {
            @Override
            public void onPaySuccess(String orderId, JSONObject response) {
                callback.onSendCardResult(orderId, response);
            }

            @Override
            public void onPayFailure(String orderId, String error) {
                callback.onPayFailure(orderId, error);
            }
        });
    }

    default void setActivity(Activity activity) {
        showIn(activity);
    }
}
