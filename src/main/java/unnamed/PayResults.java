package unnamed;

import android.app.Activity;

import com.ralrelio.share.pay.WXPayCallbackActivity;

/**
 * Hands an order to the payment app chosen: WeChat through the WeChat SDK
 * (WXPayCallbackActivity). Alipay's and QQ wallet's SDKs are billing services that can't be had
 * here; their stand-in answers every order as not paid.
 */
public class PayResults {

    public interface PayResultListener {
        void onCancel();

        void onFailure(String msg);

        void onSuccess();
    }

    private final Activity activity;
    private ShareApp shareApp = ShareApp.WECHAT;

    private PayResults(Activity activity) {
        this.activity = activity;
    }

    public static PayResults getInstance(Activity activity) {
        return new PayResults(activity);
    }

    public void setShareApp(ShareApp shareApp) {
        this.shareApp = shareApp;
    }

    public void pay(String orderInfo, PayResultListener listener) {
        if (shareApp == ShareApp.WECHAT) {
            WXPayCallbackActivity.payWithWeChat(activity, orderInfo, listener);
        } else if (listener != null) {
            listener.onFailure(shareApp.getName() + " pay is not available");
        }
    }
}
