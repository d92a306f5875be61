/*
 * Shows a payment-method picker for one PayItem, creates an order on the server when the buy
 * button is pressed, and hands the returned order data to an app payment, a scan-code screen or a
 * crowdfunding flow. It then checks the order's status with the server. Callers configure it
 * through the chained PayService setters and showIn. onViewCreated then binds the item, which
 * builds the option rows from a JSON list of method names. The orderId field links the steps:
 * buyBtn sets it, checkOrder reads it, and resetOrder clears it before dismissing. Checks are
 * triggered by payment-app callbacks, EventBus events and, for scan-code payments, a ten-second
 * Timer that both dismiss overrides cancel.
 */
package com.ralrelio.share.pay.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.activity.BaseActivity;
import com.ralrelio.component.base.dialog.BaseFixedDialogFragment;
import com.ralrelio.component.base.model.event.AppBecomeActivityEvent;
import com.ralrelio.component.base.model.event.AppEnterBackgroundEvent;
import com.ralrelio.component.base.model.event.PaymentOrderEvent;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.share.R2;
import com.ralrelio.share.api.shareKit.analyticService.IModuleShareAnalyticService;
import com.ralrelio.share.pay.activity.PrepareFundingActivity;
import com.ralrelio.share.pay.activity.ScanCodeActivity;
import com.ralrelio.share.pay.model.CreateOrderModel;
import com.ralrelio.share.pay.model.PrepareGoodsItemRaiseModel;
import com.ralrelio.share.pay.model.event.DPPaySuccessEvent;
import com.ralrelio.xiaodupi.api.xdpUrl.IModuleXdpUrlService;
import com.ralrelio.zztcp.ZLog;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ClickGuard;
import unnamed.ColorRes;
import unnamed.CrowdFundingCallback;
import unnamed.CrowdFundingEvent;
import unnamed.Dimens;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.app.Activity;
import unnamed.HttpHelper;
import unnamed.JsonParser;
import unnamed.Layouts;
import unnamed.LoadingDialog;
import unnamed.Logger2;
import unnamed.OrderCreatedListener;
import unnamed.PayEvent;
import unnamed.PayEventListener;
import unnamed.PayItem;
import unnamed.PayResultCallback;
import unnamed.PayResults;
import unnamed.PayService;
import unnamed.PrefsUtil;
import unnamed.RequestManager;
import unnamed.ShareApp;
import unnamed.ShareAppUtils;
import unnamed.Styles;
import unnamed.TimeProvider;
import unnamed.ToastHelper;
import unnamed.UserUtils;
import unnamed.WeChatShareHandler;

/**
 * 支付方式选择弹框
 */
@Route(path = "/moduleShare/PayService")
public class DPPayDialog extends BaseFixedDialogFragment implements DPPayOptionItemView.OnOptionSelectedListener,
        PayService {
    //流程日志tag
    public static String TAG = "DPPAY";
    @BindView(R2.id.ll_pay_method)
    public LinearLayout llPayMethod;
    @BindView(R2.id.ll_pay_method_2)
    public LinearLayout llPayMethodBottom;
    @BindView(R2.id.clPay)
    public ConstraintLayout clPay;
    @BindView(R2.id.clTeenager)
    public ConstraintLayout clTeenager;
    @BindView(R2.id.btnTeenager)
    public ScaleButton btnTeenager;
    @BindView(R2.id.tv_object_name)
    public TextView tvObjectName;
    @BindView(R2.id.tv_price)
    public TextView tvPrice;
    @BindView(R2.id.btnBuy)
    public ScaleButton btnBuy;
    /**
     * Two labels swapped by clickMorePayMethod: this one is visible while the bottom row is
     * hidden, the next one while it is shown.
     */
    @BindView(R2.id.tv_more_pay_show)
    public TextView tvMorePayShow;
    @BindView(R2.id.tv_more_pay_hide)
    public TextView tvMorePayHide;
    @BindView(R2.id.view_more_pay_method)
    public View viewMorePayMethod;

    /**
     * Rows in creation order; the position each row gets from bind is its index here, which
     * onSelected uses to unselect the others. Both dismiss overrides clear it, so a re-shown
     * instance builds its rows from index zero.
     */
    public List<DPPayOptionItemView> optionItemViews = new ArrayList<>();
    public PayItem payItem;

    public String paymentListJson;
    /**
     * Float total from bindPayInfo as a string, e.g. "4.5", sent as the price when creating a
     * regular order.
     */
    public String totalPrice;
    /**
     * Id of the order being paid; null or empty means nothing is pending, and checkOrder then
     * returns without a request.
     */
    public String orderId;

    /**
     * Non-null only while scan-code polling runs; startCheckTimer uses null to decide whether to
     * create a timer.
     */
    public Timer checkTimer;

    /**
     * Listeners are held weakly, so each use checks both the reference and get() and skips the
     * call if the listener has been collected.
     */
    public WeakReference<PayResultCallback> payResultCallback;
    public WeakReference<PayEventListener> payEventListener;
    public WeakReference<OrderCreatedListener> orderCreatedListener;
    public WeakReference<CrowdFundingCallback> crowdFundingCallback;

    /**
     * Scan-code expiry in seconds since the epoch, from the order response; checkOrder compares it
     * with the current milliseconds divided by 1000.
     */
    public long expireTime;
    public LoadingDialog loadingDialog = null;
    /**
     * Set only when a scan-code payment starts; startPayment sets it back to false, so the expiry
     * cutoff in checkOrder applies to scan-code orders only.
     */
    public boolean isScanCodePay;
    public boolean isMorePayShown;

    /**
     * Method name of the selected row; null or empty means none, and buyBtn then does nothing.
     */
    public String selectedPayMethod;

    @Override
    public int getLayoutRes() {
        return Layouts.dialog_dppay_option;
    }

    @Override
    public boolean isShadowEnabled() {
        return false;
    }

    @Override
    public boolean isClickToDismiss() {
        return false;
    }

    /**
     * 加载支付方式
     */
    public final void loadPaymentMethods() {
        String temp;
        // 获取服务器的支付方式列表
        String paymentListStr = PrefsUtil.get("paymentList", "");
        // 默认支付方式
        String preferredPaymentMethod = PrefsUtil.get("defaultPaymentMethod", "");
        try {
            // Uses the list passed through setPaymentListJson when given, otherwise the list saved
            // under "paymentList". Text that is not a JSON array throws JSONException, caught at
            // the end, and no rows are built.
            JSONArray paymentMethodsArray = TextUtils.isEmpty(paymentListJson)
                    ? new JSONArray(paymentListStr) : null;
            if (!TextUtils.isEmpty(paymentListJson)) {
                paymentMethodsArray = new JSONArray(paymentListJson);
            }

            // 微信是否安装
            boolean weiXinAppAvailable = new WeChatShareHandler(getContext()).isAvailable();
            // A saved choice is dropped when its app can't be used, so selection falls back to the
            // first row.
            if (!weiXinAppAvailable && TextUtils.equals(preferredPaymentMethod, "weiXinApp")) {
                preferredPaymentMethod = "";
            }

            //屏蔽支付方法
            if (TextUtils.equals(preferredPaymentMethod, "QQApp")) {
                preferredPaymentMethod = "";
            }

            // 校验支付方式
            List<String> methods = new ArrayList<>();
            boolean needSelectFirstMethod = true;
            // Walks the server list in order, keeping only usable methods. Example:
            // ["weiXinApp","alipay","QQApp"] with WeChat missing and Alipay installed keeps only
            // ["alipay"].
            for (int i = 0; i < paymentMethodsArray.length(); i++) {
                // Matched against the unfiltered list; the check after the loop also tests the
                // filtered list, so a preference filtered out here still falls back to the first
                // row.
                if (TextUtils.equals(preferredPaymentMethod, paymentMethodsArray.getString(i))) {
                    needSelectFirstMethod = false;
                }
                temp = paymentMethodsArray.getString(i);
                // 微信支付，判断用户微信是否安装
                if (TextUtils.equals(temp, "weiXinApp") && !weiXinAppAvailable) {
                    continue;
                }
                //QQ支付 已屏蔽
                if (TextUtils.equals(temp, "QQApp")) {
                    continue;
                }
                //支付宝客户端支付判断支付宝是否安装
                if (TextUtils.equals(temp, "alipay")) {
                    //判断支付宝是否安装
                    boolean installedAlipay = ShareAppUtils.isShareAppInstalled(getActivity(),
                            ShareApp.ALIPAY);
                    if (!installedAlipay) {
                        continue;
                    }
                }
                methods.add(temp);
            }

            // After this, preferredPaymentMethod is either a kept method or empty.
            if (needSelectFirstMethod || !methods.contains(preferredPaymentMethod)) {
                preferredPaymentMethod = "";
            }
            // ARouter keeps one DPPayDialog: each showing starts with the bottom row hidden, as its new layout has it.
            isMorePayShown = false;

            // With no usable method there is nothing to pick, so the pending order is cleared and
            // the dialog closes.
            if (methods.size() == 0) {
                resetOrder();
                return;
            }

            for (int i = 0; i < methods.size(); i++) {
                boolean isShowBottom = false;
                // With six or more methods, the last two go to the bottom row; e.g. 7 methods put
                // indices 5 and 6 there. With exactly five, the fifth goes there by the check
                // below. With four or fewer, every row stays on top.
                if (i >= methods.size() - 2 && methods.size() >= 6) {
                    isShowBottom = true;
                }
                String payMethod = methods.get(i);

                DPPayOptionItemView optionItemView = new DPPayOptionItemView(getContext());
                // The list size before adding is the new row's index, which it reports back
                // through onSelected.
                optionItemView.bind(payMethod, this.optionItemViews.size(), this, isShowBottom);
                // With no usable preference, the first row created is preselected; otherwise the
                // row matching the preference is. Either way, selectedPayMethod is set to the
                // preselected row's method.
                if (preferredPaymentMethod.length() == 0 && this.optionItemViews.size() == 0) {
                    optionItemView.setSelcted(true);
                    selectedPayMethod = payMethod;
                } else if (TextUtils.equals(preferredPaymentMethod, payMethod)) {
                    optionItemView.setSelcted(true);
                    selectedPayMethod = payMethod;
                }

                if ((methods.size() == 5 && i == 4) || isShowBottom) {
                    llPayMethodBottom.addView(optionItemView);
                } else {
                    // Inserted before the container's current last child, so that child stays at
                    // the end of the top row.
                    llPayMethod.addView(optionItemView, llPayMethod.getChildCount() - 1);
                }
                this.optionItemViews.add(optionItemView);
            }

            LinearLayout.LayoutParams llPayMethodBottomParams = (LinearLayout.LayoutParams)
                    llPayMethodBottom.getLayoutParams();
            // A lone bottom row gets no side margin; two rows get a 4dp margin on each side.
            int llPayMethodBottomMargin = llPayMethodBottom.getChildCount() == 1 ? 0 :
                    (int) (getResources().getDimension(Dimens.accurate_4dp));
            llPayMethodBottomParams.setMargins(llPayMethodBottomMargin, 0, llPayMethodBottomMargin, 0);
            llPayMethodBottom.setLayoutParams(llPayMethodBottomParams);

            // With no bottom rows, the expand control and both labels are hidden, since there is
            // nothing more to show.
            if (llPayMethodBottom.getChildCount() == 0) {
                viewMorePayMethod.setVisibility(View.GONE);
                tvMorePayHide.setVisibility(View.GONE);
                tvMorePayShow.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resume后查询订单
     */
    public void onResumeCheckOrder() {
        // Checks the pending order without a failure toast; does nothing when orderId is empty.
        Logger2.logEvent("checkOrderAfterResume");
        Logger2.logEvent("dppay", "checkOrderAfterResume");
        checkOrder(false);
    }

    public void resetOrder() {
        // Cleared before dismissing, so any check that runs afterwards returns at once;
        // dismissAllowingStateLoss also stops the timer and unregisters from EventBus.
        orderId = "";
        this.dismissAllowingStateLoss();
    }

    public final void bindPayInfo() {
        String tip = "";
        // Title and button text depend on type. Funding shows the bare name. Custom shows the name
        // with its own button text or a default. Every other type prefixes the name with a buy
        // label.
        if (TextUtils.equals(payItem.type, "funding")) {
            tvObjectName.setText(payItem.name);
            btnBuy.setText("去支付");
        } else if (!TextUtils.equals(payItem.type, "custom")) {
            tip = "购买";
            tvObjectName.setText(tip + payItem.name);
            btnBuy.setText("购 买");
        } else {
            tvObjectName.setText(payItem.name);
            if (!TextUtils.isEmpty(payItem.buttonText)) {
                btnBuy.setText(payItem.buttonText);
            } else {
                btnBuy.setText("去支付");
            }
        }
        // Total is price times quantity rounded half-up to two places, e.g. price 1.5 and num 3
        // give 4.5.
        float prices = new BigDecimal(payItem.price)
                .multiply(new BigDecimal(payItem.num))
                .setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        // Stored from the float, so a total of 4.0 is sent as "4.0" while the label shows "4".
        totalPrice = prices + "";
        // Whole totals show no decimals and others one or two: 4.0 shows "4", 4.5 shows "4.5",
        // 1.25 shows "1.25".
        int p = (int) prices;
        if ((float) p == prices) {
            tvPrice.setText(String.valueOf(p));
        } else {
            DecimalFormat df = (int) (10 * prices) == (10 * prices) ?
                    new DecimalFormat("0.0") : new DecimalFormat("0.00");
            tvPrice.setText(df.format(prices));
        }

        //购买按钮调整字体颜色和大小
        btnBuy.setTextColor(getContext().getResources().getColor(ColorRes.white));
        btnBuy.setButtonTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);

        // Option rows are built last, after the title and price are set.
        loadPaymentMethods();
    }

    /**
     * 开始查询轮询
     */
    public final void startCheckTimer() {
        // The null check means a second call creates no second timer; the field is cleared
        // whenever polling stops, so a later scan-code payment can start it again.
        if (checkTimer == null) {
            checkTimer = new Timer();
            // Timer runs the task on its own background thread, first at once and then every 10
            // seconds, so checkOrder is called off the main thread here.
            checkTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    checkOrder(false);
                }
            }, 0, 10000);
        }
    }

    @Override
    public PayService setPayItem(PayItem payItem) {
        this.payItem = payItem;
        return this;
    }

    @Override
    public PayService setPayEventListener(PayEventListener payListener) {
        this.payEventListener = new WeakReference<>(payListener);
        return this;
    }

    @Override
    public PayService setOrderCreatedListener(OrderCreatedListener orderCreatedListener) {
        this.orderCreatedListener = new WeakReference<>(orderCreatedListener);
        return this;
    }

    @Override
    public PayService setPayResultListener(PayResultCallback payResultListener) {
        this.payResultCallback = new WeakReference<>(payResultListener);
        return this;
    }

    @Override
    public void showIn(Activity activity) {
        // Hands this configured instance to DPPayDialogActivity.start rather than showing it
        // directly.
        DPPayDialogActivity.start(activity, this);
    }

    @Override
    public void onSelected(String method, int position, boolean isSelected) {
        // Unselecting a row leaves no method chosen, so the buy button does nothing until another
        // row is picked; otherwise every other row is cleared by index.
        this.selectedPayMethod = isSelected ? method : "";
        for (int i = 0; i < this.optionItemViews.size(); i++) {
            if (i != position) {
                this.optionItemViews.get(i).setSelcted(false);
            }
        }
    }

    public final void choosePaymentMethod(String payment, Object obj) {
        ShareApp shareApp = ShareApp.WECHAT;
        String tempOrderInfo = "";
        // obj is the create-order response; its order_info object holds the data each method
        // needs.
        JSONObject jsonObject = (JSONObject) obj;
        JSONObject orderInfo = jsonObject.optJSONObject("order_info");

        ZLog.logI(TAG, "choose payment method : " + payment + " for order : "
                + (TextUtils.isEmpty(orderId) ? "" : this.orderId));

        // A method not listed here starts nothing, and the order stays pending.
        switch (payment) {
            case "alipay":
                shareApp = ShareApp.ALIPAY;
                tempOrderInfo = orderInfo.optString("ali_order_info");
                startPayment(shareApp, tempOrderInfo);
                break;
            case "alipayQuickResponse":
            case "weiXinQuickResponse":
            case "QQQuickResponse":
                isScanCodePay = true;
                // The scan screen gets the seconds left, e.g. expire_time 1000300 at a current
                // time of 1000000 seconds passes 300.
                expireTime = jsonObject.optInt("expire_time");
                String codeUrl = orderInfo.optString("code_url");
                Intent intent = new Intent(getContext(), ScanCodeActivity.class);
                intent.putExtra("ScanCode", codeUrl);
                intent.putExtra("ScanCodeType", payment);
                intent.putExtra("ScanExpireTime", (int) (this.expireTime - Calendar.getInstance()
                        .getTimeInMillis() / 1000));
                getContext().startActivity(intent);

                // Polling is started through the main looper, so checkTimer is created on the main
                // thread, where the dismiss overrides read and clear it.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        startCheckTimer();
                    }
                };
                mainHandler.post(runnable);
                break;
            case "QQApp":
                shareApp = ShareApp.QQ;
                // WeChat and QQ get the whole order_info JSON, while Alipay gets only its
                // ali_order_info string.
                tempOrderInfo = orderInfo.toString();
                startPayment(shareApp, tempOrderInfo);
                break;
            case "weiXinApp":
                shareApp = ShareApp.WECHAT;
                tempOrderInfo = orderInfo.toString();
                startPayment(shareApp, tempOrderInfo);
                break;
        }
    }

    public final void startPayment(final ShareApp shareApp, String tempOrderInfo) {
        // App payments are never cut off by the scan-code expiry check in checkOrder.
        isScanCodePay = false;
        PayResults payResults = PayResults.getInstance(getActivity());
        payResults.setShareApp(shareApp);

        payResults.pay(tempOrderInfo, new PayResults.PayResultListener() {
            @Override
            public void onCancel() {
                // checkOrder copies orderId before sending its request, so clearing it on the next
                // line still lets this check use the id; true makes a failed check show a toast.
                checkOrder(true);
                orderId = "";
                ZLog.logE(TAG, shareApp.getName() + " pay cancel");
            }

            @Override
            public void onFailure(String msg) {
                //支付失败
                checkOrder(true);
                ZLog.logE(TAG, shareApp.getName() + " pay failed order_id : "
                        + (!TextUtils.isEmpty(orderId) ? orderId : "") + " error_message : " + msg);
                orderId = "";
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    public PayService setPaymentListJson(String json) {
        this.paymentListJson = json;
        return this;
    }

    @Override
    public PayService setCrowdFundingCallback(CrowdFundingCallback crowdFundingCallback) {
        this.crowdFundingCallback = new WeakReference<>(crowdFundingCallback);
        return this;
    }

    public final void checkOrder(final boolean autoDismiss) {
        Logger2.logEvent("dppay", "checkOrder");
        // With no pending order there is nothing to check; this covers calls after resetOrder and
        // timer ticks after an order was cleared.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        // Copied so the callbacks report the id that was actually checked, even if orderId changes
        // or is cleared before the response arrives.
        final String checkOrderId = orderId;
        // 扫码支付已过期，停止检查
        if ((TimeProvider.now() / 1000) > expireTime && isScanCodePay) {
            // The field is nulled before cancel, so startCheckTimer can create a fresh timer
            // later.
            Timer timer = checkTimer;
            checkTimer = null;
            if (timer != null) {
                timer.cancel();
            }
            return;
        }
        RequestManager requestManager = new RequestManager(getContext());
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", checkOrderId);
        String checkMethod = "";
        // Funding items use the crowdfunding check, items with their own checkOrderPath use that
        // path, and all others use the default check.
        if (TextUtils.equals(payItem.type, "funding")) {
            checkMethod = "chsPay/checkCrowdFundingOrder";
        } else if (!TextUtils.isEmpty(payItem.checkOrderPath)) {
            checkMethod = payItem.checkOrderPath;
        } else {
            checkMethod = "chsPay/checkOrder";
        }
        requestManager.requestData(checkMethod, params, JSONObject.class, false, false,
                new RequestManager.SuccessListener() {
                    @Override
                    public void onSuccess(Object resp) {
                        // A successful response counts as paid: the event is posted, the callback
                        // gets the id and body, and resetOrder closes the dialog, which also stops
                        // polling.
                        EventBus.getDefault().post(new DPPaySuccessEvent());
                        JSONObject respJSON = (JSONObject) resp;
                        if (payResultCallback != null && payResultCallback.get() != null) {
                            payResultCallback.get().onPaySuccess(checkOrderId, respJSON);
                        }
                        resetOrder();
                    }
                }, new RequestManager.ErrorListener() {
                    @Override
                    public void onError(HttpHelper.RequestError error) {
                        Logger2.logEvent("dppay", "check order error:" + error.toString());
                        //支付失败
                        if (payResultCallback != null && payResultCallback.get() != null) {
                            payResultCallback.get().onPayFailure(checkOrderId, error.toString());
                        }
                        // autoDismiss only decides whether the user sees a failure toast; the
                        // dialog stays open and any timer keeps polling.
                        if (autoDismiss) {
                            ToastHelper.INSTANCE.show("付款没有成功呢");
                        }
                    }
                }, false);
    }

    @OnClick(R2.id.btnBuy)
    public void buyBtn() {
        if (selectedPayMethod == null || selectedPayMethod.length() == 0) {
            return;
        }
        // Saved before the request, so the next loadPaymentMethods preselects this method.
        PrefsUtil.put("defaultPaymentMethod", selectedPayMethod);
        // Crowdfunding creates no order here. It prepares one, then opens the user's unfinished
        // crowdfunding page if there is one, or the prepare screen otherwise.
        if (TextUtils.equals(selectedPayMethod, "crowdfunding")) {
            Map<String, Object> params = new HashMap<>();
            params.put("item_type_id", payItem.goodsId);
            params.put("num", payItem.num);
            params.put("item_type", payItem.type);
            // A quantity of zero or less counts as one, e.g. price 2.5 and num 0 give 2.5.
            params.put("price", new BigDecimal(payItem.price).multiply(
                    new BigDecimal(payItem.num <= 0 ? 1 : payItem.num)
            ).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());

            startRequest("chsPay/prepareUserCrowfunding", params, JSONObject.class, true, true,
                    new RequestManager.SuccessListener() {
                        @Override
                        public void onSuccess(Object resp) {
                            PrepareGoodsItemRaiseModel model = JsonParser.getInstance().fromJson(resp.toString(),
                                    PrepareGoodsItemRaiseModel.class);
                            if (model.getUserCrowFunding() != null && !model.getUserCrowFunding().isFinished()) {
                                IModuleXdpUrlService xdpUrlService = (IModuleXdpUrlService) ARouter.getInstance()
                                        .build("/chs/XdpUrlService").navigation();
                                // The URL service is looked up through ARouter by its path and
                                // opens the crowdfunding page's URL.
                                xdpUrlService.openUrl(getContext(), model.getUserCrowFunding().getUrl());
                            } else {
                                PrepareFundingActivity.start(getContext(), payItem, model);
                            }
                        }
                    });
        } else {
            final RequestManager requestManager = new RequestManager(getContext());
            Map<String, Object> params = new HashMap<>();
            params.put("pay_type", selectedPayMethod);
            // 设置加载框
            if (getActivity() != null && getActivity() instanceof BaseActivity) {
                loadingDialog = LoadingDialog.show((BaseActivity) getActivity(),
                        "", "", true, true);
            }
            String createOrderMethod = "";
            // Funding sends its id and price to the crowdfunding order path. Custom uses its own
            // path plus every key of customParams as strings. Other types send the total, type and
            // goods id to the default path.
            if (TextUtils.equals(payItem.type, "funding")) {
                params.put("crowd_funding_id", payItem.crowdFundingId);
                params.put("money", payItem.price);
                createOrderMethod = "chsPay/createCrowdFundingDetailOrder";
            } else if (TextUtils.equals(this.payItem.type, "custom")) {
                createOrderMethod = this.payItem.customCreateOrderPath;
                try {
                    JSONObject customParams = new JSONObject(payItem.customParams);
                    Iterator<String> keysIterators = customParams.keys();
                    while (keysIterators.hasNext()) {
                        String key = String.valueOf(keysIterators.next());
                        params.put(key, customParams.optString(key));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // pay_type is always in params, so a size of one means no custom key was added,
                // e.g. customParams "{}" or text that failed to parse; the request is then not
                // sent.
                if (params.size() <= 1) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    ToastHelper.INSTANCE.show("初始化参数失败");
                    return;
                }
            } else {
                createOrderMethod = "chsPay/createOrder";
                params.put("price", totalPrice);
                params.put("goods_type", payItem.type);
                params.put("shop_id", payItem.goodsId);
            }
            requestManager.requestData(createOrderMethod, params, JSONObject.class, false, false,
                    new RequestManager.SuccessListener() {
                        @Override
                        public void onSuccess(Object resp) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                                loadingDialog = null;
                            }
                            JSONObject jsonResp = (JSONObject) resp;
                            CreateOrderModel createOrderModel = JsonParser.getInstance().fromJson(
                                    jsonResp.toString(), CreateOrderModel.class);
                            if (null == createOrderModel) {
                                return;
                            }
                            // Stored before notifying, so checks triggered by the payment flow can
                            // find this order.
                            orderId = createOrderModel.getOrderId();

                            // Without an order id, failure is reported with empty values and the
                            // dialog stays open for another attempt.
                            if (TextUtils.isEmpty(orderId)) {
                                if (payResultCallback != null && payResultCallback.get() != null) {
                                    payResultCallback.get().onPayFailure("", "");
                                }
                                return;
                            }
                            if (orderCreatedListener != null && orderCreatedListener.get() != null) {
                                orderCreatedListener.get().onOrderCreated(orderId);
                            }
                            // The whole response is passed on, since choosePaymentMethod reads
                            // both order_info and expire_time from it.
                            choosePaymentMethod(selectedPayMethod, resp);
                        }
                    }, new RequestManager.ErrorListener() {
                        @Override
                        public void onError(HttpHelper.RequestError error) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                                loadingDialog = null;
                            }
                            // Only funding items report a create failure to the callback, but the
                            // dialog closes for every type.
                            if (payResultCallback != null && payResultCallback.get() != null) {
                                if (TextUtils.equals(payItem.type, "funding")) {
                                    payResultCallback.get().onPayFailure("", error.toString());
                                }
                            }
                            resetOrder();
                        }
                    }, true);
        }
    }


    @OnClick(R2.id.view_more_pay_method)
    public void clickMorePayMethod() {
        // INVISIBLE rather than GONE keeps each label's space, so swapping the two labels leaves
        // the rest of the layout in place.
        this.isMorePayShown = !this.isMorePayShown;
        llPayMethodBottom.setVisibility(this.isMorePayShown ? View.VISIBLE : View.GONE);

        tvMorePayShow.setVisibility(this.isMorePayShown ? View.INVISIBLE : View.VISIBLE);

        tvMorePayHide.setVisibility(this.isMorePayShown ? View.VISIBLE : View.INVISIBLE);
    }


    @OnClick(R2.id.btnClose)
    public void closeBtn() {
        resetOrder();
    }

    @Override
    public void dismiss() {
        // Both dismiss paths unregister from EventBus, clear the rows, and detach the timer before
        // cancelling it, so a reused instance starts without old rows or polling.
        EventBus.getDefault().unregister(this);
        optionItemViews.clear();
        Timer timer = checkTimer;
        checkTimer = null;
        if (timer != null) {
            timer.cancel();
        }
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        EventBus.getDefault().unregister(this);
        Timer timer = checkTimer;
        checkTimer = null;
        if (timer != null) {
            timer.cancel();
        }
        optionItemViews.clear();
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(BaseFixedDialogFragment.STYLE_NORMAL, Styles.DialogTheme);
    }

    /**
     * APP变为前台事件，上报统计
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppBecomeActivityEvent event) {
        // Foreground and background events report the same become_activity event, told apart by
        // is_activity 1 or 0.
        Logger2.logEvent("AppBecomeActivityEvent");
        Logger2.logEvent("dppay", "AppBecomeActivityEvent");
        Map<String, String> properties = new HashMap<>();
        properties.put("is_activity", "1");
        IModuleShareAnalyticService analyticService =
                (IModuleShareAnalyticService) ARouter.getInstance()
                        .build("/moduleShare/AnalyticService").navigation();
        analyticService.logEvent("become_activity", properties);


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppEnterBackgroundEvent event) {
        Map<String, String> properties = new HashMap<>();
        properties.put("is_activity", "0");
        IModuleShareAnalyticService analyticService =
                (IModuleShareAnalyticService) ARouter.getInstance()
                        .build("/moduleShare/AnalyticService").navigation();
        analyticService.logEvent("become_activity", properties);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PaymentOrderEvent event) {
        // Posted from elsewhere in the app; checks the pending order and shows a toast on failure.
        checkOrder(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CrowdFundingEvent event) {
        // Crowdfunding updates are only forwarded; the order and the dialog are left as they are.
        if (crowdFundingCallback != null && crowdFundingCallback.get() != null) {
            crowdFundingCallback.get().onCrowdFundingUpdate(event);
        }
    }

    /**
     * 支付事件回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayEvent event) {
        // After forwarding, the order is cleared and the dialog closed for any PayEvent.
        if (this.payEventListener != null && this.payEventListener.get() != null) {
            this.payEventListener.get().onPayEvent(event);
        }
        resetOrder();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unknown items get only a toast. The method returns before locking the dialog,
        // registering for events or binding, so no options appear.
        if (TextUtils.equals(payItem.type, "unknown")) {
            ToastHelper.INSTANCE.show("未知商品不能购买噢~");
            return;
        }
        // With outside taps and back ignored, the dialog closes only through its own buttons or
        // the payment flow.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().getWindow().setGravity(Gravity.CENTER);

        // Teenager mode shows only the teenager panel; EventBus is not registered and no option
        // rows are built.
        if (UserUtils.INSTANCE.isTeenagerMode()) {
            clPay.setVisibility(View.GONE);
            clTeenager.setVisibility(View.VISIBLE);
            btnTeenager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A true result from ClickGuard drops the click.
                    if (ClickGuard.onClick(view)) return;
                    dismiss();
                }
            });
        } else {
            // Registered before bindPayInfo, since an empty method list makes it call resetOrder,
            // whose dismiss unregisters.
            EventBus.getDefault().register(this);
            bindPayInfo();
        }
    }
}
