/*
 * Shows a bottom dialog listing the draw's price tiers, each with an image, a count and a buy
 * button, and starts payment for the chosen tier. onViewCreated builds the list from drawInfo and
 * fills it. A tap on a row or its button records selectedPrice and then either opens the tier's
 * crowd-funding URL or opens the payment service with a pay model built from that tier. A
 * successful payment is passed to the OnPurchaseListener along with the parsed response and the
 * selected tier. The paused and dismissOnResume flags postpone closing until the dialog resumes.
 */
package com.ralrelio.xiaodupi.controller.main.school.prizeDraw.view;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrelio.component.base.fragment.BaseXdpDialogFragment;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.SampleApplicationLike;
import com.ralrelio.xiaodupi.model.prizeDraw.DrawInfo;

import org.json.JSONObject;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.BrowserUtils;
import unnamed.ClickGuard;
import unnamed.CrowdFundingCallback;
import unnamed.CrowdFundingEvent;
import unnamed.DeviceUtils;
import unnamed.DimenRes;
import unnamed.DrawableRes;
import unnamed.ImageLoader;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import unnamed.JsonParser;
import unnamed.LayoutIds;
import com.gyf.immersionbar.ImmersionBar;
import unnamed.PayResultCallback;
import unnamed.DPPayModel;
import unnamed.PayResponse;
import unnamed.PayService;
import unnamed.StyleRes;
import unnamed.ViewIds2;

public class PrizeDrawBuyDialog extends BaseXdpDialogFragment implements PayResultCallback, OnItemChildClickListener, CrowdFundingCallback {

    @BindView(6423)
    public RecyclerView rvDrawPriceList;
    @BindView(7064)
    public TextView tvTips;

    /**
     * Set when payment succeeds while the dialog is paused; onResume then performs the dismiss.
     */
    public boolean dismissOnResume;
    public boolean paused;

    /**
     * Must be set before the view is created; while null, setupViews and refreshPriceList return
     * early and the list stays empty.
     */
    public DrawInfo drawInfo;

    public OnPurchaseListener listener;

    public DrawItemListAdapter adapter;
    /**
     * Set on each accepted item tap, before payment or the crowd-funding page opens; later
     * callbacks read it to know which tier they concern.
     */
    public DrawInfo.DrawPrice selectedPrice;

    public final void setupViews() {
        if (drawInfo == null) {
            return;
        }

        tvTips.setText("今日每档限购" + drawInfo.getBuyLimit() + "次");

        // When the navigation bar height is positive, the list's bottom margin becomes that height
        // plus the normal_12dp dimension, so the last row clears the bar; at 0 the layout's own
        // margin is kept.
        int bottomInset = ImmersionBar.getNavigationBarHeight(this);
        if (bottomInset > 0) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rvDrawPriceList.getLayoutParams();
            params.bottomMargin = bottomInset + rvDrawPriceList.getResources().getDimensionPixelSize(DimenRes.normal_12dp);
            rvDrawPriceList.setLayoutParams(params);
        }

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // Every row gets a top gap of normal_24dp, and only the last position, itemCount - 1, gets
        // the same gap below. The decoration reads adapter only when called, so it works even
        // though adapter is assigned a few lines later.
        rvDrawPriceList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                outRect.top = view.getResources().getDimensionPixelSize(DimenRes.normal_24dp);
                if (position == adapter.getItemCount() - 1) {
                    outRect.bottom = view.getResources().getDimensionPixelSize(DimenRes.normal_24dp);
                }
            }
        });
        rvDrawPriceList.setLayoutManager(manager);
        adapter = new DrawItemListAdapter();
        // The limit is stored before any data arrives, since convert compares each tier's buy
        // count with it.
        adapter.setBuyLimit(drawInfo.getBuyLimit());
        adapter.setOnItemChildClickListener(this);
        // Load more is off; the full tier list arrives in one setNewData call.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        rvDrawPriceList.setAdapter(adapter);
    }

    public final void refreshPriceList() {
        if (drawInfo == null) {
            return;
        }
        // adapter is created by setupViews, so this must run after it.
        adapter.setNewData(drawInfo.getDrawPriceList());
    }

    public void startPayment(DrawInfo.DrawPrice price) {
        DPPayModel payModel = price.generateDPPayModel();
        // The display name is the tier's count followed by a fixed label.
        payModel.name = price.getNum() + "颗魔法石";
        // The payment service is resolved by its route path, and this dialog receives both the
        // payment result and crowd-funding updates.
        PayService payServiceProvider = (PayService) ARouter.getInstance().build("/moduleShare/PayService").navigation();
        payServiceProvider.setPayModel(payModel)
                .setPayResultListener(this)
                .setCrowdFundingCallback(this)
                .showIn(getActivity());
    }

    @Override
    public void onPaySuccess(String orderNo, JSONObject response) {
        // The response JSON is parsed into PayResponse before it is handed to the listener
        // together with selectedPrice.
        PayResponse payResponse = JsonParser.getInstance().fromJson(response.toString(), PayResponse.class);
        if (listener != null) {
            listener.onPurchase(payResponse, selectedPrice);
        }
        // A dismiss while paused is deferred: the flag is set and onResume performs it.
        if (paused) {
            dismissOnResume = true;
        } else {
            dismiss();
        }
    }

    @OnClick(4984)
    public void clickClose() {
        dismiss();
    }

    @OnClick(5156)
    public void clickContainer() {
        // 吃掉点击事件
    }

    @Override
    public float getSizeInDp() {
        // Returns 500 dp on tablets and 375 dp on other devices.
        return DeviceUtils.isPad(SampleApplicationLike.getAppContext()) ? 500F : 375F;
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.dialog_prize_draw_buy;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applied in onCreate, before the dialog is built, so the theme takes effect.
        setStyle(0, StyleRes.BottomShowDialogFragment);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tracked so onPaySuccess knows whether it may dismiss at once.
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // Clears paused first, then runs a dismiss that was deferred while paused.
        if (dismissOnResume) {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views come first because refreshPriceList needs the adapter that setupViews creates.
        setupViews();
        refreshPriceList();
    }

    @Override
    public void onPayFailure(String orderNo, String message) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any failed check ignores the tap: guard, adapter type, item type, then a null item.
        if (ClickGuard.interceptItemChildClick(adapter, view, position)) {
            return;
        }
        if (!(adapter instanceof DrawItemListAdapter)) {
            return;
        }
        Object item = adapter.getItem(position);
        if (!(item instanceof DrawInfo.DrawPrice)) {
            return;
        }
        DrawInfo.DrawPrice price = ((DrawItemListAdapter) adapter).getItem(position);
        if (price == null) {
            return;
        }
        // Recorded before branching, so a later crowd-funding update or payment success refers to
        // this tier.
        selectedPrice = price;
        // A tier with a crowd-funding URL opens that page instead of paying; a null or empty URL
        // goes on to payment.
        if (!TextUtils.isEmpty(price.getCrowdFundingUrl())) {
            BrowserUtils.open(getContext(), price.getCrowdFundingUrl());
            return;
        }
        startPayment(price);
    }

    @Override
    public void onCrowdFundingUpdate(CrowdFundingEvent event) {
        // Matches by comparing the tier id as text with the event's target id. On a match the new
        // URL is stored and the list is redrawn, which switches that row to the crowd-funding
        // state.
        if (TextUtils.equals(String.valueOf(selectedPrice.getId()), event.getTargetId())) {
            selectedPrice.setCrowdFundingUrl(event.getUrl());
            adapter.notifyDataSetChanged();
        }
    }

    public interface OnPurchaseListener {
        void onPurchase(PayResponse response, DrawInfo.DrawPrice price);
    }

    public class DrawItemListAdapter extends BaseQuickAdapter<DrawInfo.DrawPrice, DrawItemListAdapter.DrawItemViewHolder> implements LoadMoreModule {
        /**
         * Tiers whose buy count is at or above this value render as bought and disabled.
         */
        public int buyLimit;

        public DrawItemListAdapter() {
            super(LayoutIds.view_draw_item);
        }

        @Override
        public void convert(DrawItemViewHolder helper, DrawInfo.DrawPrice item) {
            ImageLoader.with(helper.ivImage.getContext())
                    .load(item.getImage())
                    .into(helper.ivImage);

            helper.tvTitle.setText("x " + item.getNum());

            // Three states are checked in this order: crowd-funding in progress, limit reached,
            // then purchasable. Example: with buyLimit 3, a tier with buyNum 3 and no URL shows as
            // bought, but with a URL it stays enabled whatever its buyNum.
            if (!TextUtils.isEmpty(item.getCrowdFundingUrl())) {
                helper.btnBuy.setText("求助好友中");
                helper.btnBuy.setTextColor(Color.WHITE);
                helper.btnBuy.setButtonTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                helper.btnBuy.setEnabled(true);
                helper.viewItemBg.setEnabled(true);

                // The first row gets the deep yellow background and all other rows the plain
                // yellow one.
                if (helper.getAdapterPosition() != 0) {
                    helper.viewItemBg.setBackgroundResource(DrawableRes.shape_prize_draw_item_bg_yellow);
                } else {
                    helper.viewItemBg.setBackgroundResource(DrawableRes.shape_prize_draw_item_bg_deep_yellow);
                }
            } else if (item.getBuyNum() >= buyLimit) {
                helper.btnBuy.setText("已购买");
                helper.btnBuy.setTextColor(Color.parseColor("#D1D9DE"));
                helper.btnBuy.setButtonTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                helper.btnBuy.setEnabled(false);
                helper.viewItemBg.setEnabled(false);
                helper.viewItemBg.setBackgroundResource(DrawableRes.shape_prize_draw_item_bg_gray);
            } else {
                // Shows the price after the currency sign; a price of 6 reads as "¥ 6".
                helper.btnBuy.setText("¥ " + item.getPrice());
                helper.btnBuy.setTextColor(Color.WHITE);
                helper.btnBuy.setButtonTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                helper.btnBuy.setEnabled(true);
                helper.viewItemBg.setEnabled(true);

                if (helper.getAdapterPosition() != 0) {
                    helper.viewItemBg.setBackgroundResource(DrawableRes.shape_prize_draw_item_bg_yellow);
                } else {
                    helper.viewItemBg.setBackgroundResource(DrawableRes.shape_prize_draw_item_bg_deep_yellow);
                }
            }
        }

        @Override
        public DrawItemViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            // The holder is built directly so that its constructor binds its ButterKnife fields.
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.view_draw_item, parent, false);
            return new DrawItemViewHolder(view);
        }

        public void setBuyLimit(int buyLimit) {
            this.buyLimit = buyLimit;
        }

        public class DrawItemViewHolder extends BaseViewHolder {

            @BindView(4976)
            public ScaleButton btnBuy;

            @BindView(5689)
            public ImageView ivImage;

            @BindView(7065)
            public TextView tvTitle;

            @BindView(7216)
            public View viewItemBg;

            public DrawItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

                // Registers both the buy button and the row background as child-click targets,
                // which route taps to onItemChildClick.
                DrawItemListAdapter.this.addChildClickViewIds(new int[]{ViewIds2.btn_buy, ViewIds2.view_item_bg});
                // Disabled buttons keep their colours here; the bought state sets its own grey
                // text instead.
                btnBuy.setGrayOnDisabled(false);
            }
        }
    }
}
