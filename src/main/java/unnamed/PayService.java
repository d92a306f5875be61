package unnamed;

import android.app.Activity;

/**
 * The pay service of route "/moduleShare/PayService" (DPPayDialog): a caller gives it what to buy
 * and its listeners, then shows it over an activity.
 */
public interface PayService {
    PayService setPayItem(PayItem payItem);

    PayService setPayEventListener(PayEventListener payListener);

    PayService setOrderCreatedListener(OrderCreatedListener orderCreatedListener);

    PayService setPayResultListener(PayResultCallback payResultListener);

    PayService setPaymentListJson(String json);

    void showIn(Activity activity);
}
