/*
 * Lets the user start a crowdfunding request for an item, share it through a chosen channel, and
 * then open the link that comes back. start packs the item fields and the funding model into the
 * Intent, and onCreate reads them back. bindGoodsInfo then fills the header and the total price,
 * and builds a horizontal list of the channels this device can use. Tapping a tile updates the
 * adapter's selectedSource, which clickSure reads when it posts the request. The success handler
 * stores shareUrl and launches the share. When the screen returns to the foreground with shareUrl
 * set, onResume passes the link to the URL service, finishes the activity and posts a
 * CrowdFundingEvent.
 */
package com.ralrelio.share.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.share.pay.model.PrepareGoodsItemRaiseModel;
import com.ralrelio.share.pay.model.UserGoodsItemRaiseModel;
import com.ralrelio.xiaodupi.api.xdpUrl.IModuleXdpUrlService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.BaseModuleActivity;
import unnamed.ClickGuard;
import unnamed.DimenRes;
import unnamed.DrawableRes;
import unnamed.IdRes2;
import org.greenrobot.eventbus.EventBus;
import unnamed.PayItem;
import unnamed.JsonParser;
import unnamed.LayoutRes;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import unnamed.QqShareHelper;
import unnamed.RequestManager;
import unnamed.ShareContentType;
import unnamed.ShareManager;
import unnamed.StringRes;
import unnamed.StyleTextUtils;
import unnamed.ToastHelper;
import unnamed.UserUtils;
import unnamed.WeChatShareHandler;
import unnamed.CrowdFundingEvent;

public class PrepareFundingActivity extends BaseModuleActivity implements OnItemChildClickListener {
    @BindView(2624)
    public RoundedAvatarView ravUserHead;
    @BindView(2744)
    public TextView tvRaiseDescribe;
    @BindView(2742)
    public TextView tvPrice;
    @BindView(2736)
    public TextView tvGoodName;
    @BindView(2734)
    public TextView tvExplain;
    @BindView(2640)
    public RecyclerView rvShareSource;

    public String itemId;
    public String itemType;
    public int itemCount;
    public PrepareGoodsItemRaiseModel fundingInfo;

    public SourceItemListAdapter sourceAdapter;

    /**
     * Filled from the funding model in bindGoodsInfo; the request body reads the text view, not
     * this field.
     */
    public String raiseDescription;
    /**
     * Null until the start request succeeds; once it is non-empty, onResume opens the link and
     * closes the screen.
     */
    public String shareUrl;

    /**
     * Only the goods id, type, count and funding model travel in the Intent; readIntentExtras
     * reads the model back with getSerializableExtra, so it must be Serializable.
     */
    public static void start(Context context, PayItem item, PrepareGoodsItemRaiseModel fundingItem) {
        Intent starter = new Intent(context, PrepareFundingActivity.class);
        starter.putExtra("extraItemId", item.goodsId);
        starter.putExtra("extraItemType", item.type);
        starter.putExtra("extraItemCount", item.num);
        starter.putExtra("extraItemFundingInfo", fundingItem);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_prepare_goods_item_raise;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readIntentExtras();
        bindGoodsInfo();
    }

    /**
     * 读取Intent参数
     */
    public final void readIntentExtras() {
        itemId = getIntent().getStringExtra("extraItemId");
        itemType = getIntent().getStringExtra("extraItemType");
        // A missing count falls back to 1, so the total shown equals the unit price.
        itemCount = getIntent().getIntExtra("extraItemCount", 1);
        fundingInfo = (PrepareGoodsItemRaiseModel) getIntent().getSerializableExtra("extraItemFundingInfo");
    }

    /**
     * 展示商品信息
     */
    public final void bindGoodsInfo() {
        // Without the model or its goods info, nothing is bound and sourceAdapter stays null;
        // clickSure then treats the selection as empty and only shows a toast.
        if (fundingInfo != null && fundingInfo.getGoodsInfo() != null) {
            UserInfo user = UserUtils.INSTANCE.getUserInfo();
            ravUserHead.setWidthRatio(1.0f);
            ravUserHead.loadUserHead(user.avatar);

            raiseDescription = this.fundingInfo.getRaiseDescribe();
            tvRaiseDescribe.setText(raiseDescription);

            // The total is unit price times count, rounded half-up to two places: 9.99 × 3 =
            // 29.97. The value then goes through float and String.valueOf, so a total of 12.50 is
            // shown as 12.5.
            float price = new BigDecimal(fundingInfo.getGoodsInfo().getPrice())
                .multiply(new BigDecimal(itemCount))
                .setScale(2, BigDecimal.ROUND_HALF_UP)
                .floatValue();
            tvPrice.setText(String.format(getString(StringRes.prepare_raise_price), String.valueOf(price)));
            String name = String.format(getResources().getString(StringRes.prepare_raise_good_name), fundingInfo.getGoodsInfo().getName());
            tvGoodName.setText(name);

            StyleTextUtils.setTextWithColor(tvExplain, Color.parseColor("#FF7D2C"), this.fundingInfo.getExplain());

            // Offsets are computed at layout time, after sourceAdapter has been assigned below, so
            // the decoration can read it even though it is added first.
            rvShareSource.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int count = sourceAdapter.getItemCount();
                    int spaceHalf = getResources().getDimensionPixelSize(DimenRes.prepare_raise_source_item_margin);
                    int position = parent.getChildAdapterPosition(view);
                    // With two tiles, each gets half the margin on its inner side, giving one full
                    // margin between them; a 16 px margin yields 8 right of the first tile and 8
                    // left of the second. A single tile gets no offset.
                    if (count == 2) {
                        spaceHalf = spaceHalf / 2;
                        if (position == 0) {
                            outRect.right = spaceHalf;
                        } else {
                            outRect.left = spaceHalf;
                        }
                    } else if (count != 1) {
                        // 首项只留右边距，末项只留左边距
                        if (position == 0) {
                            // With three or more tiles, the first gets a full margin on its right
                            // and the last on its left, and middle tiles get none; for three
                            // tiles, both gaps equal one margin.
                            outRect.right = spaceHalf;
                        } else if (position == count - 1) {
                            outRect.left = spaceHalf;
                        }
                    }
                }
            });

            // Channels run left to right in the order getAvailableSources returns them.
            LinearLayoutManager llm = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            rvShareSource.setLayoutManager(llm);
            sourceAdapter = new SourceItemListAdapter();
            // Taps on tiles come back to onItemChildClick on this activity.
            sourceAdapter.setOnItemChildClickListener(this);
            rvShareSource.setAdapter(sourceAdapter);
            sourceAdapter.setNewData(getAvailableSources());

            String selectedSource = "";
            // The server's default channel is used only when it is non-empty and passed the
            // availability filter; otherwise the wechat, qq, xdp preference applies.
            if (!TextUtils.isEmpty(fundingInfo.getDefaultSource())
                && sourceAdapter.getData().contains(fundingInfo.getDefaultSource())) {
                selectedSource = fundingInfo.getDefaultSource();
            } else {
                selectedSource = pickDefaultSource(sourceAdapter.getData());
            }
            // This is set before the first layout pass, so convert already sees it when each tile
            // is first bound.
            sourceAdapter.setSelectedSource(selectedSource);
        }
    }

    /**
     * 获取可用的分享渠道
     *
     * @return 可用的分享渠道
     */
    public final List<String> getAvailableSources() {
        // Keeps the server's order and drops channels the device cannot use: wechat only when the
        // handler reports it available, qq only when QQ is installed, and xdp always. Other names
        // are skipped, and a repeated name appears as often as it is listed.
        List<String> availableSources = new ArrayList<>();
        List<String> sources = fundingInfo.getSource();
        for (String source : sources) {
            switch (source) {
                case "wechat":
                    WeChatShareHandler weChatShareHandler = new WeChatShareHandler(this);
                    if (weChatShareHandler.isAvailable()) {
                        availableSources.add("wechat");
                    }
                    break;
                case "qq":
                    QqShareHelper qqShareHelper = new QqShareHelper(this);
                    qqShareHelper.bindActivity(this);
                    if (qqShareHelper.isQqInstalled()) {
                        availableSources.add("qq");
                    }
                    break;
                case "xdp":
                    availableSources.add("xdp");
                    break;
            }
        }

        return availableSources;
    }

    /**
     * 按微信、QQ、芝士好友的顺序选一个默认分享渠道
     *
     * @param sources 可用的分享渠道
     * @return 分享渠道
     */
    public final String pickDefaultSource(List<String> sources) {
        // Preference is wechat, then qq; anything else yields xdp, including a list that holds
        // none of the three, such as an empty one.
        String defaultSource = "";
        if (sources.contains("wechat")) {
            defaultSource = "wechat";
        } else if (sources.contains("qq")) {
            defaultSource = "qq";
        } else {
            defaultSource = "xdp";
        }

        return defaultSource;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseItemAdapter, View view, int position) {
        // Taps that ClickGuard flags as too quick are ignored before any selection change.
        if (ClickGuard.isFastItemClick(baseItemAdapter, view, position)) {
            return;
        }

        // Only this screen's channel adapter is handled, and an empty item name leaves the
        // selection as it was.
        if (baseItemAdapter instanceof SourceItemListAdapter) {
            if (baseItemAdapter.getItem(position) instanceof String) {
                String source = ((SourceItemListAdapter) baseItemAdapter).getItem(position);
                if (TextUtils.isEmpty(source)) {
                    return;
                }

                sourceAdapter.setSelectedSource(source);
                // Every tile is rebound, so convert clears the old tile's selected state and sets
                // the new one's.
                sourceAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(2457)
    public void clickBack() {
        finish();
    }

    @OnClick(2462)
    public void clickSure() {
        // sourceAdapter is null when bindGoodsInfo skipped setup, and that case is handled like no
        // selection.
        String selectedSource = sourceAdapter == null ? null : sourceAdapter.getSelectedSource();
        if (TextUtils.isEmpty(selectedSource)) {
            ToastHelper.INSTANCE.showToast("还没选择分享渠道");
            return;
        }

        // Same computation as the displayed total, so the price sent matches the one shown.
        float price = new BigDecimal(fundingInfo.getGoodsInfo().getPrice())
            .multiply(new BigDecimal(itemCount))
            .setScale(2, BigDecimal.ROUND_HALF_UP)
            .floatValue();

        Map<String, Object> params = new HashMap<>();
        params.put("item_type_id", itemId);
        params.put("item_type", itemType);
        params.put("price", price);
        params.put("num", itemCount);
        // The description is taken from the text view as currently displayed.
        params.put("describe", tvRaiseDescribe.getText().toString());

        requestData("xdpPayment/startUserCrowfunding", params, JSONObject.class,
            new RequestManager.SuccessListener() {
                @Override
                public void onSuccess(Object response) {
                    // 成功后去获取链接，然后分享
                    UserGoodsItemRaiseModel model = JsonParser.getInstance().fromJson(response.toString(), UserGoodsItemRaiseModel.class);
                    // Storing the link here is what lets onResume open it and close the screen
                    // after the user comes back from sharing.
                    shareUrl = model.getUrl();

                    // The channel is read again when the response arrives, so a tap made while the
                    // request was in flight decides where the link goes.
                    String selectedSource = sourceAdapter.getSelectedSource();
                    ShareContentType shareType = null;
                    switch (selectedSource) {
                        case "wechat":
                            shareType = ShareContentType.WECHAT;
                            break;
                        case "qq":
                            shareType = ShareContentType.QQ;
                            break;
                        case "xdp":
                            // The in-app friend channel opens a conversation share screen through
                            // ARouter with title, image, link and a toast text; shareType stays
                            // null, so the external share below is skipped.
                            ARouter.getInstance()
                                .build("/chs/ConversationShareActivity")
                                .withString("ExtraShareTitleType", getResources().getString(StringRes.prepare_funding_share_title))
                                .withString("ExtraTShareImgType", model.getImage())
                                .withString("ExtraTShareURLType", model.getUrl())
                                .withString("extraShareSuccessToast", "已分享～等待好友帮忙～")
                                .navigation();
                            break;
                    }

                    // Only wechat and qq reach the share service, with the fixed title,
                    // description and icon plus the returned link; a name outside the three
                    // matches no case and nothing is shared.
                    if (shareType != null) {
                        ShareManager.getShareService().shareSingleItem(
                            PrepareFundingActivity.this,
                            getResources().getString(StringRes.prepare_funding_share_title),
                            getResources().getString(StringRes.prepare_funding_share_desc),
                            "",
                            DrawableRes.icon_rect,
                            model.getUrl(),
                            null,
                            null,
                            shareType,
                            "share_type_prepare_raise",
                            ""
                        );
                    }
                }
            });
    }

    /**
     * 打开众筹链接并关闭页面
     */
    public final void launchXdpPayment() {
        // The service is looked up by route path, and the cast assumes that route yields an
        // IModuleXdpUrlService.
        IModuleXdpUrlService iModuleXdpUrlService = (IModuleXdpUrlService) ARouter.getInstance().build("/chs/XdpUrlService").navigation();
        iModuleXdpUrlService.openUrl(this, shareUrl);
        // finish only schedules the close, so the event below is still posted, carrying the count,
        // link and item id.
        finish();

        CrowdFundingEvent event = new CrowdFundingEvent(itemCount, shareUrl, itemId);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onResume() {
        super.onResume();

        // On the first resume shareUrl is still null; it becomes non-empty only after the start
        // request succeeds, so this fires when the user returns from the share step.
        if (!TextUtils.isEmpty(shareUrl)) {
            launchXdpPayment();
        }
    }

    /**
     * 分享渠道适配器
     */
    public class SourceItemListAdapter extends BaseQuickAdapter<String, SourceItemListAdapter.SourceItemItemViewHolder> {
        /**
         * Name of the chosen channel; null until bindGoodsInfo sets it, and compared by value in
         * convert.
         */
        public String selectedSource;

        public class SourceItemItemViewHolder extends BaseViewHolder {
            @BindView(2543)
            public ImageView ivBg;
            @BindView(2740)
            public TextView tvName;

            public SourceItemItemViewHolder(View itemView) {
                super(itemView);
                // Fills ivBg and tvName from the item view when the holder is created.
                ButterKnife.bind(this, itemView);
            }
        }

        public SourceItemListAdapter() {
            super(LayoutRes.view_prepare_raise_source_item);
            // A tap on a channel's tile picks it (onItemChildClick).
            addChildClickViewIds(IdRes2.iv_bg);
        }

        public void setSelectedSource(String source) {
            selectedSource = source;
        }

        public String getSelectedSource() {
            return selectedSource;
        }

        @Override
        public SourceItemItemViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false so the RecyclerView attaches the item itself; the
            // custom holder type carries the bound fields that convert uses.
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.view_prepare_raise_source_item, parent, false);
            return new SourceItemItemViewHolder(view);
        }

        @Override
        public void convert(SourceItemItemViewHolder viewHolder, String model) {
            // Each known channel gets its label and background drawable; an unknown name changes
            // neither, so a recycled view keeps what it showed before.
            switch (model) {
                case "wechat":
                    viewHolder.tvName.setText("微信");
                    viewHolder.ivBg.setBackgroundResource(DrawableRes.shape_prepare_raise_source_item_bg_selector_weixin);
                    break;
                case "qq":
                    viewHolder.tvName.setText("QQ");
                    viewHolder.ivBg.setBackgroundResource(DrawableRes.shape_prepare_raise_source_item_bg_selector_qq);
                    break;
                case "xdp":
                    viewHolder.tvName.setText("芝士好友");
                    viewHolder.ivBg.setBackgroundResource(DrawableRes.shape_prepare_raise_source_item_bg_selector_dp_friend);
                    break;
            }

            // Selection is matched by name, so duplicate entries of the chosen channel all show as
            // selected; TextUtils.equals also matches when both values are null.
            viewHolder.ivBg.setSelected(TextUtils.equals(model, selectedSource));
        }
    }
}
