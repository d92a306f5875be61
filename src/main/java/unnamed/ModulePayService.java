package unnamed;

import android.app.Activity;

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

    /**
     * The callback itself hears the outcome: the pay dialog holds its listener weakly, so a wrapper that
     * nothing else held could be collected before the order was checked, and a paid card lost.
     */
    default ModulePayService setCallback(PayCallback callback) {
        return setPayResultListener(callback);
    }

    default void setActivity(Activity activity) {
        showIn(activity);
    }
}
