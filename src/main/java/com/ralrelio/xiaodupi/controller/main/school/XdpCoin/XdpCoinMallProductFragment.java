/*
 * Shows one product card of the coin mall, drawn from info, which holds either an order in
 * progress (XdpCoinOrderInfo) or a plain product (XdpCoinProductInfo). refreshViews reads info,
 * fills in the image, name, prices and progress bar, and sets orderNum and productId, which
 * openDetail then passes to the detail screen. The action button pays with coins when an order's
 * current price has reached 0; otherwise it asks the server to create an order and opens the share
 * dialog. A successful coin payment swaps info for its product, redraws the card and posts an
 * update event, which the EventBus handlers use to keep other cards on the same product in step.
 */
package com.ralrelio.xiaodupi.controller.main.school.XdpCoin;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.fragment.BaseFragment;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.event.XdpCoinProductNewEvent;
import com.ralrelio.xiaodupi.model.event.XdpCoinProductUpdateEvent;
import com.ralrelio.xiaodupi.model.xdpcoin.XdpCoinOrderInfo;
import com.ralrelio.xiaodupi.model.xdpcoin.XdpCoinProductInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ClickGuard;
import unnamed.DeviceUtils;
import unnamed.DialogUtil;
import unnamed.CenterImageSpan;
import unnamed.DrawableRes;
import unnamed.ImageLoadRequest;
import unnamed.ImageLoader;
import unnamed.LayoutIds;
import unnamed.RequestManager;
import unnamed.ShareCallback;
import unnamed.ShareContentType;
import unnamed.ShareManager;
import unnamed.TextMeasurer;
import unnamed.ToastHelper;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class XdpCoinMallProductFragment extends BaseFragment {
    /**
     * Set by refreshViews from info; null whenever the card shows a plain product, so openDetail
     * then sends no order number.
     */
    public String orderNum;
    /**
     * Set by refreshViews to the order's item id or the product's id; the new-product event
     * handler compares incoming ids against it.
     */
    public String productId;
    /**
     * Either an XdpCoinOrderInfo or an XdpCoinProductInfo; every method branches with instanceof,
     * and any other value, including null, makes refreshViews draw nothing.
     */
    public Object info;
    /**
     * myCoin and myCoinOpen are only carried through to the detail screen's intent extras.
     */
    public String myCoin;
    public boolean myCoinOpen;
    @BindView(R.id.product_image_iv)
    public ImageView productImageIV;
    @BindView(R.id.new_product_view)
    public RelativeLayout newProductView;
    @BindView(R.id.rule_btn)
    public ScaleButton ruleBtn;
    @BindView(R.id.product_name_tv)
    public TextView productNameTV;
    @BindView(R.id.product_origin_price_tv)
    public TextView productOriginPriceTV;
    @BindView(R.id.product_origin_price_line_layout)
    public RelativeLayout productOriginPriceLineView;
    @BindView(R.id.product_now_price_tv)
    public TextView productNowPriceTV;
    @BindView(R.id.price_progress_view)
    public RelativeLayout priceProgressView;
    @BindView(R.id.origin_price_progress_tv)
    public TextView originPriceProgressTV;
    @BindView(R.id.reduce_price_progress_tv)
    public TextView reducePriceProgressTV;
    @BindView(R.id.final_price_progress_tv)
    public TextView finalPriceProgressTV;
    @BindView(R.id.share_pay_btn)
    public ScaleButton sharePayBtn;
    @BindView(R.id.tips_share_tv)
    public XDPTextView tipsShareTV;

    /**
     * Leaves info null, so clickShareOrPay returns early and refreshViews draws nothing until info
     * is set.
     */
    public XdpCoinMallProductFragment() {
    }

    public XdpCoinMallProductFragment(Object info, String myCoin, boolean myCoinOpen) {
        this.info = info;
        this.myCoin = myCoin;
        this.myCoinOpen = myCoinOpen;
    }

    /**
     * Sizes the progress bar by shrinking its right margin percent inside its
     * PercentRelativeLayout parent. Example: fullPrice 100, reducePrice 25 and finalPrice 0 give
     * originP 0.25, so the right margin becomes 0.75 and the bar fills the left quarter. A
     * reduction of 0 or less gives an originP of at most 0, which hides the bar but keeps its
     * space.
     */
    public final void updatePriceProgress(float fullPrice, float reducePrice, float finalPrice) {
        float originP = reducePrice / ((float) (fullPrice - finalPrice));

        if (originP <= 0.0f) {
            priceProgressView.setVisibility(View.INVISIBLE);
        } else {
            ((PercentRelativeLayout.LayoutParams) priceProgressView.getLayoutParams()).getPercentLayoutInfo().rightMarginPercent = 1.0f - originP;
            // Changing the percent info alone does not move the view; requestLayout makes the
            // parent measure it again.
            priceProgressView.requestLayout();
            priceProgressView.setVisibility(View.VISIBLE);
        }
    }

    // The character at startIndex is replaced by the coin icon, sized relative to the text height.
    public final void setCoinPriceText(TextView textView, String m, float scale, int startIndex) {

        SpannableStringBuilder spannable = new SpannableStringBuilder(m);

        int h = TextMeasurer.getTextHeight(textView);
        Drawable coinIcon = getResources().getDrawable(DrawableRes.dpb_item_coin);
        // The icon is a square whose side is the text height times scale: text 40 px high with a
        // scale of 0.75 gives a 30 px icon.
        int coinSize = (int) (h * scale);
        coinIcon.setBounds(0, 0, coinSize, coinSize);
        CenterImageSpan imageSpan = new CenterImageSpan(coinIcon);
        // The span covers exactly one character, so m needs a placeholder at startIndex; callers
        // put the letter a there, at index 2 after the two-character label or at index 0.
        spannable.setSpan(imageSpan, startIndex, startIndex + 1, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);

        // Made visible here because refreshViews hides the original-price view whenever nothing
        // has been cut.
        textView.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.rule_btn)
    public void clickRule() {
        // Opens the rules page in an in-app web screen through the router, with the hosting
        // activity as context.
        ARouter.getInstance()
                .build("/chs/LevelWeb")
                .withString("url", "http://www.coinmall.example/act/activity/artical?id=928")
                .navigation(getActivity());
    }

    @OnClick(R.id.share_pay_btn)
    public void clickShareOrPay() {
        // info is null when the no-argument constructor was used and nothing has set it since.
        if (info == null) {
            return;
        }
        // Only an order whose current price has reached 0 is paid with coins; a product, or an
        // order still above 0, goes to order creation and sharing.
        if (info instanceof XdpCoinOrderInfo) {
            if (((XdpCoinOrderInfo) info).getBargainInfo().getNowPrice() == 0) {
                payWithCoin();
                return;
            }
        }
        generateOrderAndShare();
    }

    /**
     * Shrinks the name and current-price text to 55% on phones narrower than 900 px: 40 px text
     * becomes 22 px. The factor applies to the current size, so each extra call shrinks the text
     * again; onCreateView calls it once, before refreshViews.
     */
    public final void adjustTextSizes() {
        if (DeviceUtils.getScreenWidth() < 900 && !DeviceUtils.isTablet(getContext())) {
            productNameTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, productNameTV.getTextSize() * 0.55f);
            productNowPriceTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, productNowPriceTV
                    .getTextSize() * 0.55f);
        }
    }

    /**
     * Hands the ids set by refreshViews and the coin values to the detail activity under fixed
     * extra keys; orderNum is null for a plain product.
     */
    public void openDetail() {
        Intent intent = new Intent(getActivity(), XdpCoinProductDetailActivity.class);
        intent.putExtra("XdpCoinOrderNum", orderNum);
        intent.putExtra("XdpCoinProductID", productId);
        intent.putExtra("XdpCoinMyCoin", myCoin);
        intent.putExtra("XdpCoinMyCoinOpen", myCoinOpen);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_xdp_coin_product, container, false);
        // Binding must come first, since adjustTextSizes and refreshViews use the bound views, and
        // the rule and share buttons get their click handlers here.
        ButterKnife.bind(this, view);
        adjustTextSizes();
        refreshViews();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the card itself opens the detail screen unless ClickGuard reports that
                // the tap should be dropped.
                if (ClickGuard.onClick(v)) {
                    return;
                }
                openDetail();
            }
        });
        return view;
    }

    @Subscribe
    public void onEvent(XdpCoinProductNewEvent event) {
        // Only the card whose productId matches reacts, and only while it shows a plain product;
        // refreshViews already keeps the badge hidden on order cards.
        if (event.getProductId().equals(productId)) {
            if (info instanceof XdpCoinProductInfo) {
                ((XdpCoinProductInfo) info).setIsNew(0);
                newProductView.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe
    public void onEvent(XdpCoinProductUpdateEvent event) {
        if (event.getProductInfo() != null) {
            if (info instanceof XdpCoinOrderInfo) {
                if (((XdpCoinOrderInfo) info).getProductInfo().getId().equals(event.getProductInfo().getId())) {
                    info = event.getProductInfo();
                    refreshViews();
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Re-checks the new flag on each resume so a product marked as seen in the meantime loses
        // its badge; this never shows the badge again.
        if (info instanceof XdpCoinProductInfo) {
            if (!((XdpCoinProductInfo) info).getIsNew()) {
                newProductView.setVisibility(View.GONE);
            }
        }
        super.onResume();
    }

    /**
     * Asks for confirmation showing the order's current price, then on confirm sends the order
     * number and that price as the coin amount; no listener is given for cancel. The text and the
     * request both cast info to XdpCoinOrderInfo, so this is only reached from the order branch of
     * clickShareOrPay.
     */
    public final void payWithCoin() {
        DialogUtil.showConfirmDialog(getContext(), "确定花费" + ((XdpCoinOrderInfo) info).getBargainInfo()
                .getNowPrice() + "芝士币支付吗？", new DialogUtil.ConfirmCallback() {
            @Override
            public void onConfirm() {
                Map<String, String> params = new HashMap<>();
                params.put("order_num", ((XdpCoinOrderInfo) info).getOrderNum());
                params.put("coin", String.valueOf(((XdpCoinOrderInfo) info).getBargainInfo()
                        .getNowPrice()));

                requestData("xdpCoin/payCoinItem",
                        params,
                        JSONObject.class,
                        false,
                        false,
                        new RequestManager.SuccessListener() {
                            @Override
                            public void onSuccess(Object response) {
                                // On success the detail screen opens first. info then becomes the
                                // order's product, so the card redraws as a plain product with the
                                // share button, and other cards learn of the change through the
                                // posted event.
                                openDetail();
                                ToastHelper.INSTANCE.show(getContext(), "支付成功！");
                                info = ((XdpCoinOrderInfo) info).getProductInfo();
                                refreshViews();
                                EventBus.getDefault().post(new XdpCoinProductUpdateEvent(((XdpCoinProductInfo) info)));
                            }
                        });
            }
        }, null);
    }

    /**
     * Redraws the whole card from info. An order shows its current price, plus the struck-through
     * original price and the amount cut when those prices differ; a price of 0 switches the button
     * to the pay image and hides the share tip. A product shows its original price as the current
     * price, shows its new badge when flagged, and always shows the share button. Both branches
     * set the bar's right label to 0 and pass a final price of 0 to updatePriceProgress.
     */
    public void refreshViews() {
        if (info instanceof XdpCoinOrderInfo) {
            XdpCoinOrderInfo realInfo = (XdpCoinOrderInfo) info;
            orderNum = realInfo.getOrderNum();
            // The order's item id, not its product's id, becomes productId, which openDetail and
            // the new-product event use.
            productId = realInfo.getItemId();

            ImageLoadRequest imageloader = ImageLoader.with(getContext()).load(((XdpCoinOrderInfo) info).getProductInfo().getImage());
            imageloader.setPlaceholderResId(DrawableRes.default_image);
            imageloader.into(productImageIV);

            newProductView.setVisibility(View.GONE);

            productNameTV.setText(realInfo.getProductInfo().getName());
            // Equal prices mean nothing has been cut yet, which hides the struck-through original
            // price and the cut amount.
            if (realInfo.getBargainInfo().getNowPrice() != realInfo.getBargainInfo().getOriginPrice()) {
                reducePriceProgressTV.setVisibility(View.VISIBLE);
                reducePriceProgressTV.setText("已砍" + ((XdpCoinOrderInfo) info).getBargainInfo().getReducePrice() + "元");
                setCoinPriceText(
                        productOriginPriceTV, "原价a" + ((XdpCoinOrderInfo) info).getBargainInfo().getOriginPrice(), 0.9f, 2);
                productOriginPriceLineView.setVisibility(View.VISIBLE);
            } else {
                productOriginPriceTV.setVisibility(View.GONE);
                productOriginPriceLineView.setVisibility(View.GONE);
                reducePriceProgressTV.setVisibility(View.GONE);
            }
            originPriceProgressTV.setText(((XdpCoinOrderInfo) info).getBargainInfo().getOriginPrice() + "元");

            if (((XdpCoinOrderInfo) info).getBargainInfo().getNowPrice() == 0) {
                sharePayBtn.setBackgroundResource(DrawableRes.dpb_btn_zhifu);
                tipsShareTV.setVisibility(View.GONE);
            } else {
                sharePayBtn.setBackgroundResource(DrawableRes.dpb_btn_fenxiang);
                tipsShareTV.setVisibility(View.VISIBLE);
            }
            setCoinPriceText(
                    productNowPriceTV, "a" + ((XdpCoinOrderInfo) info).getBargainInfo().getNowPrice(), 0.75f, 0);
            finalPriceProgressTV.setText("0元");
            XdpCoinOrderInfo orderInfo = (XdpCoinOrderInfo) info;
            // Example for an order: an original price of 100 with 40 cut gives a bar 40% wide.
            updatePriceProgress(orderInfo.getBargainInfo().getOriginPrice(), orderInfo.getBargainInfo().getReducePrice(),
                    0);
        }

        if (info instanceof XdpCoinProductInfo) {
            XdpCoinProductInfo realInfo = (XdpCoinProductInfo) info;
            productId = realInfo.getId();
            // Cleared so the detail screen opens without an order number.
            orderNum = null;

            ImageLoadRequest imageloader =
                    ImageLoader.with(getContext()).load((realInfo).getImage());
            imageloader.setPlaceholderResId(DrawableRes.default_image);
            imageloader.into(productImageIV);

            if ((realInfo).getIsNew()) {
                newProductView.setVisibility(View.VISIBLE);
            } else {
                newProductView.setVisibility(View.GONE);
            }

            productNameTV.setText(realInfo.getName());
            sharePayBtn.setBackgroundResource(DrawableRes.dpb_btn_fenxiang);
            tipsShareTV.setVisibility(View.VISIBLE);

            productOriginPriceTV.setVisibility(View.GONE);
            productOriginPriceLineView.setVisibility(View.GONE);
            originPriceProgressTV.setText(realInfo.getOriginPrice() + "元");
            setCoinPriceText(productNowPriceTV, "a" + realInfo.getOriginPrice(), 0.75f, 0);

            reducePriceProgressTV.setVisibility(View.GONE);
            finalPriceProgressTV.setText("0元");
            // A reduction of 0 always hides the progress bar for plain products.
            updatePriceProgress(realInfo.getOriginPrice(), 0, 0);
        }
    }

    /**
     * Takes the product either straight from info or from the order, asks the server to create an
     * order for its id, and opens the share dialog with the share_url field of the response.
     */
    public final void generateOrderAndShare() {
        final Map<String, String> params = new HashMap<>();

        XdpCoinProductInfo productInfo = info instanceof XdpCoinProductInfo ? ((XdpCoinProductInfo) info)
                : ((XdpCoinOrderInfo) info).getProductInfo();

        params.put("item_id", productInfo.getId());
        requestData(
                "xdpCoin/generateCoinOrder", params, JSONObject.class, false, false, new RequestManager
                        .SuccessListener() {
                    @Override
                    public void onSuccess(Object response) {
                        // Share targets offered in the dialog, in this order.
                        List<ShareContentType> contentTypes = new ArrayList<>();
                        contentTypes.add(ShareContentType.QQ);
                        contentTypes.add(ShareContentType.QQ_ZONE);
                        contentTypes.add(ShareContentType.WECHAT);
                        contentTypes.add(ShareContentType.WECHAT_GROUP);

                        ShareManager.getInstance()
                                .share(getActivity(),
                                        "没时间解释了！快帮我砍价啊！",
                                        "超好玩的小芝士App出商品啦！不用求爸妈，砍到0元就能免费拿！",
                                        "",
                                        DrawableRes.icon_rect,
                                        ((JSONObject) response).optString("share_url"),
                                        null,
                                        null,
                                        contentTypes,
                                        false,
                                        "share_type_xdp_coin",
                                        false,
                                        ShareCallback.DIALOG);
                    }
                });
    }
}
