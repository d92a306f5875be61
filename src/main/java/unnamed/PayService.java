package unnamed;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The pay service of route "/moduleShare/PayService" (DPPayDialog): a caller gives it what to buy
 * and its listeners, then shows it over an activity.
 */
public interface PayService extends IProvider, ModulePayService {
    /** ARouter creates the service (DPPayDialog) once and calls this; it needs nothing from the context. */
    @Override
    default void init(Context context) {
    }

    PayService setPayItem(PayItem payItem);

    PayService setPayEventListener(PayEventListener payListener);

    PayService setOrderCreatedListener(OrderCreatedListener orderCreatedListener);

    PayService setPayResultListener(PayResultCallback payResultListener);

    PayService setPaymentListJson(String json);

    PayService setCrowdFundingCallback(CrowdFundingCallback crowdFundingCallback);

    /**
     * Sells what a model's generateDPPayModel gives: its type, id, name, unit price and count.
     */
    default PayService setPayModel(DPPayModel model) {
        PayItem payItem = new PayItem();
        payItem.type = model.type;
        payItem.goodsId = model.id;
        payItem.name = model.name;
        payItem.price = String.valueOf(model.price);
        payItem.num = model.count;
        return setPayItem(payItem);
    }

    void showIn(Activity activity);
}
