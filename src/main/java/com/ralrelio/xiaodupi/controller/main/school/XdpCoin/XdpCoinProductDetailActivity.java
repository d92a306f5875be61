/*
 * Shows one coin-shop product, either alone or as a bargain order, and lets the user pay with
 * coins, share for bargaining and thank helpers with gifts. onCreate reads the product id, an
 * optional order number and the coin balance from the intent. loadProductDetail then fetches the
 * product or order, builds ReduceDetailAdapter and lets it inflate the list header that holds most
 * views. refreshViews fills that header; it runs at once when there is no bargain, or after the
 * first page of helper rows is parsed, which also sets detailMode. The adapter's rows call back
 * into sendGift and the share methods through ReduceDetailClickListener and GiftPickListener.
 */
package com.ralrelio.xiaodupi.controller.main.school.XdpCoin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentLayoutHelper;
import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.XDPModelMethod;
import com.ralrelio.component.base.model.user.Gift;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.mine.view.mineGift.ChatSentGiftDialog;
import com.ralrelio.xiaodupi.model.event.XdpCoinProductNewEvent;
import com.ralrelio.xiaodupi.model.event.XdpCoinProductUpdateEvent;
import com.ralrelio.xiaodupi.model.event.XdpCoinUpdateEvent;
import com.ralrelio.xiaodupi.model.xdpcoin.XdpCoinCodeInfo;
import com.ralrelio.xiaodupi.model.xdpcoin.XdpCoinOrderInfo;
import com.ralrelio.xiaodupi.model.xdpcoin.XdpCoinProductDescribe;
import com.ralrelio.xiaodupi.model.xdpcoin.XdpCoinProductInfo;
import com.ralrelio.xiaodupi.model.xdpcoin.XdpCoinReduceDetail;
import com.ralrelio.xiaodupi.model.xdpcoin.XdpCoinReduceDetailListResp;
import com.ralrelio.xiaodupi.view.largeimage.LargeImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.BasePullListPresenter;
import unnamed.BaseActivity3;
import unnamed.BitmapLoader;
import unnamed.BitmapRequestBuilder;
import unnamed.BaseModel;
import unnamed.BrowserUtils;
import unnamed.CenterImageSpan;
import unnamed.ClickGuard;
import unnamed.DeviceUtils;
import unnamed.DialogGiftSentBinding;
import unnamed.DialogUtil;
import unnamed.DrawableRes;
import org.greenrobot.eventbus.EventBus;
import unnamed.ImageLoadRequest;
import unnamed.ImageLoader;
import unnamed.JsonParser;
import unnamed.LayoutIds;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import unnamed.RequestManager;
import unnamed.ShareCallback;
import unnamed.ShareContentType;
import unnamed.ShareManager;
import unnamed.StreamImageSource;
import unnamed.TextMeasurer;
import unnamed.ToastHelper;
import unnamed.ViewIds2;

public class XdpCoinProductDetailActivity extends BaseActivity3 {

    /**
     * These four views come from the activity layout through ButterKnife.bind in onCreate. The
     * unannotated views below live in the list header and stay null until
     * ReduceDetailAdapter.initViews assigns them.
     */
    @BindView(6071) public ScaleButton payBtn;
    @BindView(6519) public ScaleButton shareSmallBtn;
    @BindView(6516) public ScaleButton shareBigBtn;
    @BindView(6708) public XDPTextView tipsShareTV;

    public ReduceDetailAdapter adapter;

    public ScaleButton backBtn;
    public XDPTextView coinCountTv;
    public ImageView productImageIv;
    public RelativeLayout coinLayout;
    public TextView productNameTv;
    public TextView originPriceTv;
    public RelativeLayout originPriceLineLayout;
    public TextView nowPriceTv;
    public RelativeLayout priceProgressView;
    public TextView originPriceProgressTv;
    public TextView reducePriceProgressTv;
    public TextView finalPriceProgressTv;
    public RelativeLayout redeemCodeLayout;
    public XDPTextView redeemCodeTv;
    public RelativeLayout priceProgressLayout;
    public XDPTextView redeemCodeTipsTv;
    public RelativeLayout reduceDetailTitleRl;
    public LinearLayout productDetailLayout;
    public RelativeLayout redeemConvertRl;
    public XDPTextView jumpDetailTv;

    /**
     * The product id goes with every detail and share-order request, while a non-empty orderNum
     * switches loading to the order form of the response.
     */
    public String productId;
    public String orderNum;
    /**
     * The balance is kept as the server's string, shown as is and parsed with Float.valueOf only
     * for the affordability check in refreshViews; myCoinOpen chooses between showing it and a
     * fixed label.
     */
    public String myCoin;
    public boolean myCoinOpen;
    /**
     * orderInfo stays null when the page was opened without an order number, and refreshViews and
     * onStart branch on that.
     */
    public XdpCoinProductInfo productInfo;
    public XdpCoinOrderInfo orderInfo;
    /**
     * Taken from the order's code info on load and replaced from the pay response.
     */
    public String redeemCode;
    /**
     * Set by ReduceDetailClickListener before the gift picker opens, and dismissed by sendGift
     * after a gift is sent.
     */
    public ChatSentGiftDialog giftDialog;
    /**
     * Only filled from an order response; when it is empty, clickShare asks the server for a share
     * url instead.
     */
    public String shareUrl;

    /**
     * true: show product info, share;
     * false: show reduce detail list
     */
    public boolean detailMode = true;

    /**
     * Static accessors used by ReduceDetailClickListener; the setter returns the dialog it stored.
     */
    public static ChatSentGiftDialog setGiftDialog(XdpCoinProductDetailActivity activity, ChatSentGiftDialog dialog) {
        activity.giftDialog = dialog;
        return dialog;
    }

    public static ChatSentGiftDialog getGiftDialog(XdpCoinProductDetailActivity activity) {
        return activity.giftDialog;
    }

    /**
     * Hands the product's describe list to the description screen as a parcelable list extra; it
     * is reached from jumpDetailTv, which refreshViews only shows in list mode.
     */
    public final void openDescActivity() {
        Intent intent = new Intent(this, XdpCoinProductDescActivity.class);
        intent.putParcelableArrayListExtra("XdpCoinProductDesc", productInfo.getDescribes());
        startActivity(intent);
    }

    /**
     * Needs orderInfo. It is only wired to the redeem code layout when the code info says the code
     * can be converted, and an empty convert url makes the tap do nothing.
     */
    public void openConvertUrl() {
        if(!TextUtils.isEmpty(orderInfo.getConvertUrl())) {
            BrowserUtils.openUrl(this, orderInfo.getConvertUrl());
        }
    }

    public int getLayoutId() {
        return LayoutIds.activity_xdp_coin_product_detail;
    }

    /**
     * The order number is sent only when present, so the same endpoint serves both a plain product
     * and an existing order.
     */
    public final void loadProductDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("item_id", productId);
        if (!TextUtils.isEmpty(orderNum)) {
            params.put("order_num", orderNum);
        }

        requestData("xdpCoin/getUserItemDetail", params, JSONObject.class, true, true,
                new RequestManager.SuccessListener() {
                    @Override
                    public void onSuccess(Object response) {

                        // With an order, the whole response is parsed as XdpCoinOrderInfo, and the
                        // product, redeem code and share url are taken from it. Without one, only
                        // the item_info object is parsed and orderInfo stays null.
                        if (!TextUtils.isEmpty(orderNum)) {
                            orderInfo = JsonParser.getInstance().fromJson(response.toString(), XdpCoinOrderInfo.class);
                            productInfo = orderInfo.getProductInfo();
                            if (orderInfo.getCodeInfo() != null) {
                                redeemCode = orderInfo.getCodeInfo().getCode();
                            }

                            shareUrl = IModel.optString((JSONObject) response, "share_url");
                        } else {
                            productInfo = JsonParser.getInstance().fromJson(((JSONObject) response).optJSONObject("item_info").toString(), XdpCoinProductInfo.class);
                        }

                        // The header views are created inside initViews, so refreshViews must run
                        // after it or it would touch null fields.
                        adapter = createReduceDetailAdapter();
                        ViewGroup contentView = (ViewGroup)getWindow().getDecorView().findViewById(android.R.id.content);
                        adapter.initViews(contentView);
                        // Without bargain info there is no helper list, so product details are
                        // shown at once. Otherwise the adapter's refresh mode is restored and
                        // refreshViews is left to parseItems, which picks detailMode from the
                        // first page.
                        if (orderInfo == null || orderInfo.getBargainInfo() == null) {
                            detailMode = true;
                            refreshViews();
                        } else {
                            adapter.restoreRefreshMode();
                        }
                    }
                });
    }

    /**
     * Sets the bar's right margin to the share of the price span not yet cut. For example, origin
     * 100, reduced 30 and final 0 give 1 - 30/100 = 0.7, a 70% right margin; with nothing reduced
     * the margin is 100%.
     */
    public final void updatePriceProgress(float originPrice, float reducePrice, float finalPrice) {
        priceProgressLayout.setVisibility(View.VISIBLE);
        PercentLayoutHelper.PercentLayoutInfo info = ((PercentRelativeLayout.LayoutParams) priceProgressView.getLayoutParams()).getPercentLayoutInfo();
        info.rightMarginPercent = 1.0f - reducePrice / (originPrice - finalPrice);
        priceProgressView.requestLayout();
    }

    /**
     * Replaces the single character at position with the coin drawable, sized to scale times the
     * size TextMeasurer reports for the view; a size of 40 with scale 0.75 gives 30 by 30 bounds.
     * The text must be at least position + 1 characters long.
     */
    public final void setCoinPriceText(TextView priceTextView, String text, float scale, int position) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int size = TextMeasurer.getTextSize(priceTextView);
        Drawable d = getResources().getDrawable(DrawableRes.dpb_item_coin);
        int scaledSize = (int)(size * scale);
        d.setBounds(0, 0, scaledSize, scaledSize);
        // CenterImageSpan is given the screen density as well as the drawable.
        CenterImageSpan span = new CenterImageSpan(d, DeviceUtils.getDensity(this));
        builder.setSpan(span, position, position + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceTextView.setText(builder);
        priceTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the header from productInfo, orderInfo, redeemCode, detailMode and myCoin; the balance
     * part at the end runs even when productInfo is null.
     */
    public final void refreshViews() {
        if (productInfo != null) {
            // Both list-only controls start hidden and are shown again only in the list-mode
            // branch below.
            jumpDetailTv.setVisibility(View.INVISIBLE);
            reduceDetailTitleRl.setVisibility(View.GONE);
            if (detailMode) {
                // Detail mode appends one LargeImageView per describe entry to
                // productDetailLayout, and hides the layout when the list is empty.
                ArrayList<XdpCoinProductDescribe> descList = productInfo.getDescribes();
                if (descList.size() > 0) {
                    productDetailLayout.setVisibility(View.VISIBLE);
                } else {
                    productDetailLayout.setVisibility(View.GONE);
                }
                for (XdpCoinProductDescribe desc : descList) {
                    final LargeImageView largeImage = new LargeImageView(this);
                    // Each image fills the screen width and keeps its aspect ratio in integer
                    // math. For example, a 750 by 1500 describe on a 1080 pixel wide screen gets
                    // 1500 * 1080 / 750 = 2160 pixels of height.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            DeviceUtils.getScreenWidth(),
                                    desc.getHeight() * DeviceUtils.getScreenWidth() / desc.getWidth());
                    largeImage.setLayoutParams(layoutParams);
                    productDetailLayout.addView(largeImage);

                    BitmapRequestBuilder builder = ImageLoader.with(this).load(desc.getImageUrl()).asBitmap();
                    builder.setListener(new BitmapLoader() {
                        @Override
                        public void onLoadStarted() {
                        }

                        @Override
                        public void onResourceReady(Bitmap bitmap, String s) {
                            // The loaded bitmap is re-encoded as JPEG at quality 100 into memory,
                            // so LargeImageView can read it back as a stream source.
                            ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
                            bitmap.compress( Bitmap.CompressFormat.JPEG, 100, arrayOutputStream);
                            ByteArrayInputStream inputStream = new ByteArrayInputStream(arrayOutputStream.toByteArray());
                            largeImage.setImage(new StreamImageSource(inputStream));
                        }

                    });
                    builder.load();
                }
            } else {
                reduceDetailTitleRl.setVisibility(View.VISIBLE);
                jumpDetailTv.setVisibility(View.VISIBLE);
            }


            ImageLoadRequest loadRequest = ImageLoader.with(this).load(productInfo.getImage());
            loadRequest.setPlaceholderResId(DrawableRes.default_image);
            loadRequest.into(productImageIv);
            productNameTv.setText(productInfo.getName());
            // With an order, the buttons depend on payment status, mode and balance; a paid order
            // hides the coin layout and both the pay and small share buttons.
            if (orderInfo != null) {
                if (orderInfo.getStatus().equals("paid")) {
                    coinLayout.setVisibility(View.GONE);
                    payBtn.setVisibility(View.GONE);
                    shareSmallBtn.setVisibility(View.GONE);
                } else {
                    coinLayout.setVisibility(View.VISIBLE);
                    // In list mode the small share button is hidden once the current price is 0.
                    // Pay is offered only when the parsed balance covers the current price;
                    // otherwise the big share button and its tip replace both.
                    if (!detailMode) {
                        if (orderInfo.getBargainInfo().getNowPrice() == 0) {
                            shareSmallBtn.setVisibility(View.GONE);
                        } else {
                            shareSmallBtn.setVisibility(View.VISIBLE);
                        }

                        if (Float.valueOf(myCoin) >= orderInfo.getBargainInfo().getNowPrice()) {
                            payBtn.setBackgroundResource(DrawableRes.dpb_btn_zhifu);
                            payBtn.setVisibility(View.VISIBLE);
                        } else {
                            payBtn.setVisibility(View.GONE);
                            shareSmallBtn.setVisibility(View.GONE);
                            shareBigBtn.setVisibility(View.VISIBLE);
                            tipsShareTV.setVisibility(View.VISIBLE);
                        }
                    } else {
                        shareBigBtn.setVisibility(View.VISIBLE);
                        tipsShareTV.setVisibility(View.VISIBLE);
                        payBtn.setVisibility(View.GONE);
                        shareSmallBtn.setVisibility(View.GONE);
                    }
                }

                // The header shows at most the first 16 characters of the code: a 20-character
                // code is cut to 16, and a 10-character one is shown whole.
                if (!TextUtils.isEmpty(redeemCode)) {
                    redeemCodeLayout.setVisibility(View.VISIBLE);
                    redeemCodeTv.setText("兑换码:" + redeemCode.substring(0, Math.min(16, redeemCode.length())));
                }

                if (orderInfo.getCodeInfo() != null && !TextUtils.isEmpty(orderInfo.getCodeInfo().getText())) {
                    redeemCodeTipsTv.setText("(" + orderInfo.getCodeInfo().getText() + ")");
                    redeemCodeTipsTv.setVisibility(View.VISIBLE);
                } else {
                    redeemCodeTipsTv.setVisibility(View.GONE);
                }

                // The convert click listener is attached only when the code can be converted;
                // otherwise only redeemConvertRl is hidden.
                if (orderInfo.getCodeInfo() != null && orderInfo.getCodeInfo().isCanConvert()) {
                    redeemCodeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickGuard.onClick(v)) {
                                return;
                            }
                            openConvertUrl();
                        }
                    });
                    redeemConvertRl.setVisibility(View.VISIBLE);
                } else {
                    redeemConvertRl.setVisibility(View.GONE);
                }

                // Strike-through is set on the original price paint even when that view is hidden
                // further down.
                originPriceTv.getPaint().setAntiAlias(true);//抗锯齿
                originPriceTv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

                if (orderInfo.getBargainInfo() != null) {
                    // When the current price still equals the original, nothing has been cut, so
                    // the original price and the cut amount are hidden. Otherwise the original
                    // price text gets the coin icon at index 2, right after its two-character
                    // label.
                    if (orderInfo.getBargainInfo().getNowPrice() != orderInfo.getBargainInfo().getOriginPrice()) {
                        reducePriceProgressTv.setVisibility(View.VISIBLE);
                        reducePriceProgressTv.setText("已砍¥" + orderInfo.getBargainInfo().getReducePrice());
                        setCoinPriceText(originPriceTv, "原价a" + orderInfo.getBargainInfo().getOriginPrice(), 0.9f, 2);
                        originPriceLineLayout.setVisibility(View.VISIBLE);
                    } else {
                        originPriceTv.setVisibility(View.GONE);
                        originPriceLineLayout.setVisibility(View.GONE);
                        reducePriceProgressTv.setVisibility(View.GONE);
                    }
                    setCoinPriceText(nowPriceTv, "a" + orderInfo.getBargainInfo().getNowPrice(), 0.75f, 0);
                    // The final price passed to the bar is always 0, matching the fixed final
                    // label set below.
                    updatePriceProgress(orderInfo.getBargainInfo().getOriginPrice(), orderInfo.getBargainInfo().getReducePrice(), 0.0f);
                }
            } else {
                shareBigBtn.setVisibility(View.VISIBLE);
                tipsShareTV.setVisibility(View.VISIBLE);
                originPriceTv.setVisibility(View.GONE);
                originPriceLineLayout.setVisibility(View.GONE);
                reducePriceProgressTv.setVisibility(View.GONE);
                setCoinPriceText(nowPriceTv, "a" + productInfo.getOriginPrice(), 0.75f, 0);
                updatePriceProgress(productInfo.getOriginPrice(), 0.0f, 0.0f);
            }

            originPriceProgressTv.setText("¥" + productInfo.getOriginPrice());
            finalPriceProgressTv.setText("¥" + "0");
        }

        // When the balance is not shown, the counter text is shrunk to 75% of its current size and
        // a fixed label is shown instead.
        if (myCoinOpen) {
            coinCountTv.setText(myCoin);
        } else {
            coinCountTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, coinCountTv.getTextSize() * 0.75f);
            coinCountTv.setText("购买记录");
        }
    }

    /**
     * The adapter is created with pull refresh disabled.
     */
    public ReduceDetailAdapter createReduceDetailAdapter() {
        return new ReduceDetailAdapter(this, this, PullToRefreshBase.Mode.DISABLED);
    }

    public void clickBack() {
        onBackPressed();
    }

    /**
     * Passes the balance string and its visibility flag on to the coin screen unchanged.
     */
    public void clickMyCoin() {
        Intent intent = new Intent(this, XDPCoinMineActivity.class);
        intent.putExtra("XdpCoinMyCoin", myCoin);
        intent.putExtra("XdpCoinMyCoinOpen", myCoinOpen);
        startActivity(intent);
    }

    /**
     * Bound to payBtn, which refreshViews only makes visible for an unpaid order in list mode, so
     * orderInfo and its bargain info are read here without checks.
     */
    @OnClick(6071)
    public void clickPay() {
        String confirmText = "确定花费" + orderInfo.getBargainInfo().getNowPrice() + "芝士币支付吗？";
        DialogUtil.showConfirm(this, confirmText, new DialogUtil.ConfirmCallback() {
            @Override
            public void onConfirm() {
                Map<String, String> params = new HashMap<>();
                params.put("order_num", orderNum);
                params.put("coin", String.valueOf(orderInfo.getBargainInfo().getNowPrice()));
                // The server returns the new balance and optional code info. The handling below
                // repeats the redeem code part of refreshViews, but shows the full code and also
                // hides the pay and small share buttons.
                requestData("xdpCoin/payCoinItem", params, JSONObject.class, false, false, new RequestManager.SuccessListener() {
                    @Override
                    public void onSuccess(Object response) {
                        JSONObject object = (JSONObject)response;
                        JSONObject codeJson = object.optJSONObject("code_info");
                        XdpCoinCodeInfo codeInfo = codeJson != null ? JsonParser.getInstance().fromJson(codeJson.toString(), XdpCoinCodeInfo.class) : null;
                        myCoin = IModel.optString(object, "user_coin");
                        if (myCoinOpen) {
                            coinCountTv.setText(myCoin);
                        }

                        redeemCode = codeInfo != null ? codeInfo.getCode() : null;
                        if (!TextUtils.isEmpty(redeemCode)) {
                            redeemCodeLayout.setVisibility(View.VISIBLE);
                            redeemCodeTv.setText("兑换码:" + redeemCode);
                            payBtn.setVisibility(View.GONE);
                            shareSmallBtn.setVisibility(View.GONE);
                        }

                        if (codeInfo != null && !TextUtils.isEmpty(codeInfo.getText())) {
                            redeemCodeTipsTv.setText("(" + codeInfo.getText() + ")");
                            redeemCodeTipsTv.setVisibility(View.VISIBLE);
                        } else {
                            redeemCodeTipsTv.setVisibility(View.GONE);
                        }

                        if (codeInfo != null && codeInfo.isCanConvert()) {
                            redeemCodeLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (ClickGuard.onClick(v)) {
                                        return;
                                    }
                                    openConvertUrl();
                                }
                            });
                            redeemConvertRl.setVisibility(View.VISIBLE);
                        } else {
                            redeemConvertRl.setVisibility(View.GONE);
                        }

                        ToastHelper.INSTANCE.show(XdpCoinProductDetailActivity.this, "支付成功！");
                        // Other screens learn the new balance and the product change through these
                        // events.
                        EventBus.getDefault().post(new XdpCoinUpdateEvent(myCoin));
                        EventBus.getDefault().post(new XdpCoinProductUpdateEvent(orderInfo.getProductInfo()));
                    }
                });
            }
        }, null);
    }

    /**
     * Shared by both share buttons. An order opened with a share url reuses it. Otherwise
     * generateCoinOrder is requested for the product and its share_url is shared directly without
     * being stored, so each later tap requests again.
     */
    @OnClick({6519, 6516})
    public void clickShare() {
        if (!TextUtils.isEmpty(shareUrl)) {
            shareProduct(shareUrl);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("item_id", productId);
            requestData("xdpCoin/generateCoinOrder", params, JSONObject.class, false, false, new RequestManager.SuccessListener() {
                @Override
                public void onSuccess(Object response) {
                    shareProduct(((JSONObject)response).optString("share_url"));
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Posts the product id before this screen closes; nothing is posted when loading never
        // finished.
        if (productInfo != null) {
            EventBus.getDefault().post(new XdpCoinProductNewEvent(productInfo.getId()));
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind needs the layout set first, so setContentView comes before it.
        setContentView(getLayoutId());
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        productId = getIntent().getStringExtra("XdpCoinProductID");
        orderNum = getIntent().getStringExtra("XdpCoinOrderNum");
        myCoin = getIntent().getStringExtra("XdpCoinMyCoin");
        // A missing flag defaults to false, which shows the fixed label instead of the balance.
        myCoinOpen = getIntent().getBooleanExtra("XdpCoinMyCoinOpen", false);
        loadProductDetail();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The adapter is null until the first load succeeds, so both lifecycle hooks check it.
        if (adapter != null) {
            adapter.disableRefreshIfFragment();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The refresh mode is restored only under the same bargain-info condition that
        // loadProductDetail uses.
        if (adapter != null && orderInfo != null && orderInfo.getBargainInfo() != null) {
            adapter.restoreRefreshMode();
        }
    }

    /**
     * Shares fixed bargain text, the app icon and the given url through the four listed channels,
     * with ShareCallback.DIALOG as the callback argument.
     */
    public void shareProduct(String url) {
        List<ShareContentType> channels = new ArrayList<>();
        channels.add(ShareContentType.QQ);
        channels.add(ShareContentType.QQ_ZONE);
        channels.add(ShareContentType.WECHAT);
        channels.add(ShareContentType.WECHAT_GROUP);
        ShareManager.getInstance().share(XdpCoinProductDetailActivity.this,"没时间解释了！快帮我砍价啊！", "超好玩的小芝士App出商品啦！不用求爸妈，砍到0元就能免费拿！", "", DrawableRes.icon_rect, url, null, null, channels, false, "share_type_xdp_coin", false, ShareCallback.DIALOG);
    }

    /**
     * Maps a row's source to a channel: "qq" and "wechat" pick their constants, and any other
     * value keeps the ShareContentType.QQ default. The url passed is empty.
     */
    public void shareGift(String channel) {
        ShareContentType shareContentType = ShareContentType.QQ;
        switch (channel) {
            case "qq":
                shareContentType = ShareContentType.QQ;
                break;
            case "wechat":
                shareContentType = ShareContentType.WECHAT;
                break;
        }
        ShareManager.getInstance().share(XdpCoinProductDetailActivity.this,"我在小芝士给你送了感谢的小礼物哦，快来看看吧", "小芝士App · 超好玩的00后小窝", "", DrawableRes.icon_rect, "", null, null, shareContentType,
                "share_type_xdp_coin", "");

    }

    /**
     * Pages the helpers of the current bargain into items, and owns the header view that the
     * activity's fields point at.
     */
    public class ReduceDetailAdapter extends BasePullListPresenter<XdpCoinReduceDetail> {
        public boolean loaded = false;

        // outer activity, used by the item click listeners
        public final XdpCoinProductDetailActivity activity = XdpCoinProductDetailActivity.this;

        public ReduceDetailAdapter(Activity activity, RequestManager.RequestStarter requestStarter, PullToRefreshBase.Mode refreshMode) {
            super(activity, requestStarter, refreshMode);
            pageLimit = 0;
        }

        @Override
        public XDPModelMethod createRequest(Map params) {
            // Needs orderInfo with bargain info; the activity only restores this adapter's refresh
            // mode when both exist.
            params.put("bargain_id", orderInfo.getBargainInfo().getBargainId());
            return new XDPModelMethod("xdpCoin/getBargainDetailList", params, JSONObject.class, XdpCoinReduceDetailListResp.class);
        }

        @Override
        public List parseItems(BaseModel model) {
            XdpCoinReduceDetailListResp resp = (XdpCoinReduceDetailListResp)model;
            // An empty page switches the header to detail mode and a non-empty one to list mode.
            // Only the first parsed page calls refreshViews, guarded by loaded, so later pages
            // change detailMode without redrawing.
            detailMode = (resp.getDataList().size() == 0);
            if (!loaded) {
                loaded = true;
                refreshViews();
            }
            return resp.getDataList();
        }

        @Override
        public void onModelParsed(XdpCoinReduceDetail xdpCoinReduceDetail) {
            // Each parsed row is appended to items, which getView and ReduceDetailClickListener
            // index by row position.
            items.add(xdpCoinReduceDetail);
        }

        @Override
        public void initViews(ViewGroup contentView) {
            super.initViews(contentView);
            setListType(2);
            addFooterEmptyView(80);

            // Inflates the header and assigns the activity's header fields. Each click listener
            // below drops the tap when ClickGuard.onClick returns true.
            View productHeaderView = View.inflate(XdpCoinProductDetailActivity.this, LayoutIds.view_xdp_coin_product_detail_header, null);
            backBtn = (ScaleButton)productHeaderView.findViewById(ViewIds2.back_btn);
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.onClick(v)) {
                        return;
                    }

                    clickBack();
                }
            });
            coinCountTv = (XDPTextView) productHeaderView.findViewById(ViewIds2.coin_count_tv);
            productImageIv = (ImageView) productHeaderView.findViewById(ViewIds2.product_image_iv);
            coinLayout = (RelativeLayout) productHeaderView.findViewById(ViewIds2.coin_layout);
            coinLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.onClick(v)) {
                        return;
                    }

                    clickMyCoin();
                }
            });
            productNameTv = (TextView) productHeaderView.findViewById(ViewIds2.product_name_tv);
            originPriceTv = (TextView) productHeaderView.findViewById(ViewIds2.product_origin_price_tv);
            originPriceLineLayout = (RelativeLayout) productHeaderView.findViewById(ViewIds2.product_origin_price_line_layout);
            nowPriceTv = (TextView) productHeaderView.findViewById(ViewIds2.product_now_price_tv);
            priceProgressView = (RelativeLayout)productHeaderView.findViewById(ViewIds2.price_progress_view);
            originPriceProgressTv = (TextView)productHeaderView.findViewById(ViewIds2.origin_price_progress_tv);
            reducePriceProgressTv = (TextView)productHeaderView.findViewById(ViewIds2.reduce_price_progress_tv);
            finalPriceProgressTv = (TextView)productHeaderView.findViewById(ViewIds2.final_price_progress_tv);
            redeemCodeLayout = (RelativeLayout) productHeaderView.findViewById(ViewIds2.redeem_code_layout);
            redeemCodeTv = (XDPTextView) productHeaderView.findViewById(ViewIds2.redeem_code_tv);
            priceProgressLayout = (RelativeLayout) productHeaderView.findViewById(ViewIds2.price_progress_layout);
            redeemCodeTipsTv = (XDPTextView) productHeaderView.findViewById(ViewIds2.redeem_code_tips_tv);
            reduceDetailTitleRl = (RelativeLayout) productHeaderView.findViewById(ViewIds2.reduce_detail_title_rl);
            productDetailLayout = (LinearLayout) productHeaderView.findViewById(ViewIds2.product_detail_layout);
            redeemConvertRl = (RelativeLayout) productHeaderView.findViewById(ViewIds2.redeem_convert_rl);
            jumpDetailTv = (XDPTextView) productHeaderView.findViewById(ViewIds2.jump_detail_tv);
            jumpDetailTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.onClick(v)) {
                        return;
                    }

                    openDescActivity();
                }
            });

            // Added as a list header, so it scrolls together with the helper rows.
            this.listView.addHeaderView(productHeaderView);
        }

        /**
         * Sends the chosen gift for one helper row. On success it dismisses the giftDialog stored
         * by ReduceDetailClickListener and records the gift on the row, so the next tap offers
         * sharing. It then shows the gift's small image on giftView and opens the sharing dialog.
         */
        public final void sendGift(final XdpCoinReduceDetail detail, final Gift gift, final ImageView giftView) {
            Map map = new HashMap<>();
            map.put("bargain_detail_id", detail.getId());
            map.put("gift_id", gift.id);
            sendRequest("xdpCoin/sendGift", map, JSONObject.class, new RequestManager.SuccessListener() {
                @Override
                public void onSuccess(Object response) {
                    giftDialog.dismissDialog();
                    detail.setGift(gift);
                    ImageLoadRequest loadRequest = ImageLoader.with(giftView.getContext()).load(gift.smallImage);
                    loadRequest.setPlaceholderResId(DrawableRes.default_image);
                    loadRequest.into(giftView);
                    showGiftSentDialog(detail.getSource());
                }
            });
        }

        /**
         * The confirm button shares through the channel named by the row's source, then closes the
         * dialog.
         */
        public final void showGiftSentDialog(final String source) {
            final GiftSentDialog dialog = new GiftSentDialog(XdpCoinProductDetailActivity.this);
            dialog.show();
            dialog.setContent("送了礼物\n～要让TA知道哦～");
            ((DialogGiftSentBinding) dialog.getBinding()).sureBtn.setOnClickListener(view -> {
                shareGift(source);
                dialog.dismiss();
            });
        }

        @Override
        public void onItemsLoaded(List<XdpCoinReduceDetail> modelList) {
            super.onItemsLoaded(modelList);
        }

        @Override
        public BasePullListPresenter<XdpCoinReduceDetail>.ModelAdapter createAdapter() {
            return new ReduceDetailItemHolder();
        }

        public class ReduceDetailItemHolder extends BasePullListPresenter<XdpCoinReduceDetail>.ModelAdapter {

            // owning adapter, used by the item click listeners
            public final ReduceDetailAdapter adapter = ReduceDetailAdapter.this;

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled through convertView; each call rebinds the data and sets a new
                // click listener carrying the current position.
                XdpCoinReduceDetailItemView itemView = (XdpCoinReduceDetailItemView) (convertView == null ? new XdpCoinReduceDetailItemView(XdpCoinProductDetailActivity.this) : convertView);
                itemView.setData(items.get(position));
                itemView.setOnClickListener(new ReduceDetailClickListener(this, position, itemView));
                return itemView;
            }
        }

    }

}
