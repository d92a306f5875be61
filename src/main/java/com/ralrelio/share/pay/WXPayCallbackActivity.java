/*
 * Starts a WeChat payment from a JSON order and delivers the result. payWithWeChat stores the
 * listener and the API handle in static fields, checks that WeChat is installed and recent enough,
 * validates seven order fields and sends a PayReq. WeChat then launches this activity. onCreate or
 * onNewIntent hands the intent to the API, which calls onResp. onResp maps the error code to
 * success, failure or cancel, drops the listener and finishes; finish detaches and nulls the API.
 * Because the state is static, a second payment started before the first returns replaces the
 * listener.
 */
package com.ralrelio.share.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LayoutRes;
import unnamed.PayResults;

/**
 * 微信回调Activity
 */
public class WXPayCallbackActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Static so the activity instance WeChat launches can reach the handle created in
     * payWithWeChat. Null means no payment is pending.
     */
    public static IWXAPI wxApi;
    public static PayResults.PayResultListener payCallback;

    /**
     * 通过微信进行支付
     *
     * @param activity 携带activity
     * @param orderObj 订单的json对象字符串，需包含：
     *                 appid, noncestr, package, partnerid, prepayid, timestamp, sign
     * @param listener 回调
     */
    public static void payWithWeChat(Activity activity, String orderObj, PayResults.PayResultListener listener) {
        // Stored before any check; the early failures below call the listener argument directly
        // rather than this field.
        payCallback = listener;
        JSONObject object;
        wxApi = WXAPIFactory.createWXAPI(activity.getApplicationContext(), null);
        wxApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        if (!wxApi.isWXAppInstalled()) {
            if (listener != null)
                listener.onFailure("not installed WeChat!");
            return;
        }

        int wxSdkVersion = wxApi.getWXAppSupportAPI();
        // A supported-API level below this threshold is handled exactly like WeChat being absent,
        // with the same message.
        if (wxSdkVersion < 570425345) {
            if (listener != null)
                listener.onFailure("not installed WeChat!");
            return;
        }

        try {
            object = new JSONObject(orderObj);
        } catch (JSONException e) {
            e.printStackTrace();
            if (listener != null)
                listener.onFailure("pay method throw JSONException");
            return;
        }

        // optString returns an empty string for a missing key, so a missing field and an empty
        // field both fail this check. All seven fields must be non-empty.
        if (TextUtils.isEmpty(object.optString("appid")) || TextUtils.isEmpty(object.optString("partnerid")) ||
                TextUtils.isEmpty(object.optString("prepayid")) || TextUtils.isEmpty(object.optString("package")) ||
                TextUtils.isEmpty(object.optString("noncestr")) || TextUtils.isEmpty(object.optString("timestamp")) ||
                TextUtils.isEmpty(object.optString("sign"))) {
            if (listener != null)
                listener.onFailure("orderInfo is incomplete!");
            return;
        }
        PayReq request = new PayReq();
        request.appId = object.optString("appid");
        request.partnerId = object.optString("partnerid");
        request.prepayId = object.optString("prepayid");
        request.packageValue = object.optString("package");
        request.nonceStr = object.optString("noncestr");
        request.timeStamp = object.optString("timestamp");
        request.sign = object.optString("sign");
        // No result comes back here; it arrives later through onResp once WeChat relaunches this
        // activity.
        wxApi.sendReq(request);
    }

    @Override
    public void finish() {
        // Nulling the handle means a later launch of this activity with no pending payment
        // finishes at once in onCreate.
        if (wxApi != null) {
            wxApi.detach();
            wxApi = null;
        }
        super.finish();
    }

    /**
     * 生命周期函数onCreate
     *
     * @param savedInstanceState 绑定对象
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_wxpay_call_back);
        // With no handle, for example after the process was recreated, there is nothing to
        // deliver, so the screen closes.
        if (wxApi != null)
            wxApi.handleIntent(getIntent(), this);
        else finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent returning the newest intent rather than the one the activity
        // was created with.
        setIntent(intent);
        if (wxApi != null)
            wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * 有结果时的返回
     *
     * @param baseResp 有结果的baseResp
     */
    @Override
    public void onResp(BaseResp baseResp) {
        // Only pay responses are handled; responses of any other type leave the activity open.
        if (baseResp.getType() == 5) {  //ConstantsAPI.COMMAND_PAY_BY_WX
            if (baseResp.errStr != null) {
                Log.e("WeChatPay", "errStr=" + baseResp.errStr);
            }

            if (payCallback != null) {
                // Codes other than 0, -1 and -2 invoke no callback, but the listener is still
                // cleared below.
                switch (baseResp.errCode) {
                    case 0:
                        payCallback.onSuccess();//支付成功
                        break;
                    case -1:
                        String failMsg = "errCode is " + baseResp.errCode + ", errStr is " +
                                baseResp.errStr;
                        payCallback.onFailure(failMsg);
                        break;
                    case -2:
                        payCallback.onCancel();
                        break;
                }
                // Cleared so a repeated or late response cannot notify the same caller twice.
                payCallback = null;
            }
            finish();
        }
    }
}
