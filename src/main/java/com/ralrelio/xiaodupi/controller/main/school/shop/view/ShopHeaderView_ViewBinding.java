/*
 * Connects a ShopHeaderView to the views inflated into it. The constructor, run by
 * ButterKnife.bind, looks up each required child by its ViewIds2 id and casts it into the matching
 * public field of the target. For tappable children it also attaches a listener that calls the
 * target's handler. unbind reverses all of this by nulling every field and removing every
 * listener, and it can succeed only once. The target and each tappable view are kept in fields
 * between the two calls so that unbind can reach them.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class ShopHeaderView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value here means the bindings were already cleared.
     */
    public ShopHeaderView target;
    /**
     * Each of these view fields holds a view that got a click listener and is kept only so unbind
     * can remove it; the two mall entrance views have separate fields even though both call
     * clickMallEntrance.
     */
    public View viewAddShop;
    public View viewEmotionStore;
    public View viewOrderRecord;
    public View viewBuyRecord;
    public View viewAvatar;
    public View viewMyShopEnter;
    public View viewNoShopBuyRecord;
    public View viewCollection;
    public View viewTopMallEntrance;
    public View viewBottomMallEntrance;
    public View viewEmojiShop;
    public View viewDpcoinShop;

    /**
     * If source has no view with a required id, the Utils lookup fails and the quoted description
     * names the field or method in the error; a view of the wrong type fails in the castView step
     * the same way.
     */
    public ShopHeaderView_ViewBinding(final ShopHeaderView target, View source) {
        this.target = target;
        // Views without a click handler are looked up and cast in one step; tappable ones are
        // found first so the raw View can be kept for unbind.
        target.rlMallBg = (RelativeLayout) Utils.findRequiredViewAsType(source, ViewIds2.rl_mall_bg, "field 'rlMallBg'", RelativeLayout.class);
        target.rvMall = (RecyclerView) Utils.findRequiredViewAsType(source, ViewIds2.rv_mall, "field 'rvMall'", RecyclerView.class);
        View view = Utils.findRequiredView(source, ViewIds2.add_shop_btn, "field 'addShopBtn' and method 'addShop'");
        target.addShopBtn = (ScaleButton) Utils.castView(view, ViewIds2.add_shop_btn, "field 'addShopBtn'", ScaleButton.class);
        this.viewAddShop = view;
        // A tap reaches target.addShop only when DebouncingOnClickListener lets doClick run and
        // ClickGuard.isFastTap reports no fast tap; every listener in this constructor applies the
        // same two checks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (!ClickGuard.isFastTap(v)) {
                    target.addShop();
                }
            }
        });
        // A view set to GONE receives no taps, so this handler can run only while setHeaderData
        // shows the button, that is, when the shop is open.
        View view2 = Utils.findRequiredView(source, ViewIds2.emotion_store_btn, "field 'emotionBtn' and method 'clickEmotionStore'");
        target.emotionBtn = (ScaleButton) Utils.castView(view2, ViewIds2.emotion_store_btn, "field 'emotionBtn'", ScaleButton.class);
        this.viewEmotionStore = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (!ClickGuard.isFastTap(v)) {
                    target.clickEmotionStore();
                }
            }
        });
        // The field and the handler are both named orderRecordBtn; Java keeps fields and methods
        // apart, so target.orderRecordBtn() calls the method.
        View view3 = Utils.findRequiredView(source, ViewIds2.order_record_btn, "field 'orderRecordBtn' and method 'orderRecordBtn'");
        target.orderRecordBtn = (ScaleButton) Utils.castView(view3, ViewIds2.order_record_btn, "field 'orderRecordBtn'", ScaleButton.class);
        this.viewOrderRecord = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (!ClickGuard.isFastTap(v)) {
                    target.orderRecordBtn();
                }
            }
        });
        // This button and no_shop_buy_record_btn further down reach the same openBuyList through
        // different handlers, one for each shop state.
        View view4 = Utils.findRequiredView(source, ViewIds2.buy_record_btn, "field 'buyOrderBtn' and method 'buyRecordBtn'");
        target.buyOrderBtn = (ScaleButton) Utils.castView(view4, ViewIds2.buy_record_btn, "field 'buyOrderBtn'", ScaleButton.class);
        this.viewBuyRecord = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (!ClickGuard.isFastTap(v)) {
                    target.buyRecordBtn();
                }
            }
        });
        // Taps on the avatar and on my_shop_enter_btn both end in openMyShop.
        View view5 = Utils.findRequiredView(source, ViewIds2.avatar, "field 'avatarView' and method 'clickAvatar'");
        target.avatarView = (RoundedAvatarView) Utils.castView(view5, ViewIds2.avatar, "field 'avatarView'", RoundedAvatarView.class);
        this.viewAvatar = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (!ClickGuard.isFastTap(v)) {
                    target.clickAvatar();
                }
            }
        });
        target.shopNameText = (TextView) Utils.findRequiredViewAsType(source, ViewIds2.shop_name, "field 'shopNameText'", TextView.class);
        target.shopNameLayout = (RelativeLayout) Utils.findRequiredViewAsType(source, ViewIds2.shop_name_layout, "field 'shopNameLayout'", RelativeLayout.class);
        View view6 = Utils.findRequiredView(source, ViewIds2.my_shop_enter_btn, "field 'myShopEnterBtn' and method 'clickShopBtn'");
        target.myShopEnterBtn = (ImageView) Utils.castView(view6, ViewIds2.my_shop_enter_btn, "field 'myShopEnterBtn'", ImageView.class);
        this.viewMyShopEnter = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (!ClickGuard.isFastTap(v)) {
                    target.clickShopBtn();
                }
            }
        });
        View view7 = Utils.findRequiredView(source, ViewIds2.no_shop_buy_record_btn, "field 'noShopBuyRecordBtn' and method 'clickBuylist'");
        target.noShopBuyRecordBtn = (ScaleButton) Utils.castView(view7, ViewIds2.no_shop_buy_record_btn, "field 'noShopBuyRecordBtn'", ScaleButton.class);
        this.viewNoShopBuyRecord = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (!ClickGuard.isFastTap(v)) {
                    target.clickBuylist();
                }
            }
        });
        target.topRightLayout = (LinearLayout) Utils.findRequiredViewAsType(source, ViewIds2.top_right_layout, "field 'topRightLayout'", LinearLayout.class);
        target.mapLayout = (RelativeLayout) Utils.findRequiredViewAsType(source, ViewIds2.map_layout, "field 'mapLayout'", RelativeLayout.class);
        target.infoLayout = (RelativeLayout) Utils.findRequiredViewAsType(source, ViewIds2.info_layout, "field 'infoLayout'", RelativeLayout.class);
        target.rlNoShopBuy = (RelativeLayout) Utils.findRequiredViewAsType(source, ViewIds2.rl_no_shop_buy, "field 'rlNoShopBuy'", RelativeLayout.class);
        // middleShadeBg is declared as a plain View, so no type cast is needed.
        target.middleShadeBg = Utils.findRequiredView(source, ViewIds2.iv_middle_shade_bg, "field 'middleShadeBg'");
        target.orderBadge = (ImageView) Utils.findRequiredViewAsType(source, ViewIds2.order_badge, "field 'orderBadge'", ImageView.class);
        target.buyBadge = (ImageView) Utils.findRequiredViewAsType(source, ViewIds2.buy_badge, "field 'buyBadge'", ImageView.class);
        target.noShopBuyLayout = (RelativeLayout) Utils.findRequiredViewAsType(source, ViewIds2.no_shop_buy_layout, "field 'noShopBuyLayout'", RelativeLayout.class);
        target.noShopOrderBadge = (ImageView) Utils.findRequiredViewAsType(source, ViewIds2.no_shop_order_badge, "field 'noShopOrderBadge'", ImageView.class);
        // The collection handler calls the target's ShopHeaderListener without a null check, so
        // that listener must be set before this click fires.
        View view8 = Utils.findRequiredView(source, ViewIds2.collection_btn, "field 'collectionBtn' and method 'clickCollectionBtn'");
        target.collectionBtn = (ScaleButton) Utils.castView(view8, ViewIds2.collection_btn, "field 'collectionBtn'", ScaleButton.class);
        this.viewCollection = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (!ClickGuard.isFastTap(v)) {
                    target.clickCollectionBtn();
                }
            }
        });
        // Both mall entrance images run clickMallEntrance, but each keeps its own listener and
        // field because unbind clears them one by one.
        View view9 = Utils.findRequiredView(source, ViewIds2.iv_top_mall_entrance, "field 'ivTopMallEntance' and method 'clickMallEntrance'");
        target.ivTopMallEntance = (ImageView) Utils.castView(view9, ViewIds2.iv_top_mall_entrance, "field 'ivTopMallEntance'", ImageView.class);
        this.viewTopMallEntrance = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (!ClickGuard.isFastTap(v)) {
                    target.clickMallEntrance();
                }
            }
        });
        View view10 = Utils.findRequiredView(source, ViewIds2.iv_bottom_mall_entrance, "field 'ivBottomMallEntrance' and method 'clickMallEntrance'");
        target.ivBottomMallEntrance = (ImageView) Utils.castView(view10, ViewIds2.iv_bottom_mall_entrance, "field 'ivBottomMallEntrance'", ImageView.class);
        this.viewBottomMallEntrance = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (!ClickGuard.isFastTap(v)) {
                    target.clickMallEntrance();
                }
            }
        });
        // dpcoinBadge has no click handler; only setHeaderData and clickIvDpcoinShop change its
        // visibility.
        target.dpcoinBadge = (ImageView) Utils.findRequiredViewAsType(source, ViewIds2.dpcoin_badge, "field 'dpcoinBadge'", ImageView.class);
        // The emoji shop and dpcoin shop images are bound for clicks only, so the description
        // names just the method and no target field is written.
        View view11 = Utils.findRequiredView(source, ViewIds2.iv_emoji_shop, "method 'clickIvEmojiShop'");
        this.viewEmojiShop = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (!ClickGuard.isFastTap(v)) {
                    target.clickIvEmojiShop();
                }
            }
        });
        View view12 = Utils.findRequiredView(source, ViewIds2.iv_dpcoin_shop, "method 'clickIvDpcoinShop'");
        this.viewDpcoinShop = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (!ClickGuard.isFastTap(v)) {
                    target.clickIvDpcoinShop();
                }
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local lets the field be nulled before the clearing starts, so a
        // second call finds null and throws.
        ShopHeaderView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling these fields drops the target's references to its inflated child views.
        target.rlMallBg = null;
        target.rvMall = null;
        target.addShopBtn = null;
        target.emotionBtn = null;
        target.orderRecordBtn = null;
        target.buyOrderBtn = null;
        target.avatarView = null;
        target.shopNameText = null;
        target.shopNameLayout = null;
        target.myShopEnterBtn = null;
        target.noShopBuyRecordBtn = null;
        target.topRightLayout = null;
        target.mapLayout = null;
        target.infoLayout = null;
        target.rlNoShopBuy = null;
        target.middleShadeBg = null;
        target.orderBadge = null;
        target.buyBadge = null;
        target.noShopBuyLayout = null;
        target.noShopOrderBadge = null;
        target.collectionBtn = null;
        target.ivTopMallEntance = null;
        target.ivBottomMallEntrance = null;
        target.dpcoinBadge = null;
        // Removing each listener releases the anonymous listener, which holds the final target
        // captured in the constructor; each view field is then nulled as well.
        this.viewAddShop.setOnClickListener(null);
        this.viewAddShop = null;
        this.viewEmotionStore.setOnClickListener(null);
        this.viewEmotionStore = null;
        this.viewOrderRecord.setOnClickListener(null);
        this.viewOrderRecord = null;
        this.viewBuyRecord.setOnClickListener(null);
        this.viewBuyRecord = null;
        this.viewAvatar.setOnClickListener(null);
        this.viewAvatar = null;
        this.viewMyShopEnter.setOnClickListener(null);
        this.viewMyShopEnter = null;
        this.viewNoShopBuyRecord.setOnClickListener(null);
        this.viewNoShopBuyRecord = null;
        this.viewCollection.setOnClickListener(null);
        this.viewCollection = null;
        this.viewTopMallEntrance.setOnClickListener(null);
        this.viewTopMallEntrance = null;
        this.viewBottomMallEntrance.setOnClickListener(null);
        this.viewBottomMallEntrance = null;
        this.viewEmojiShop.setOnClickListener(null);
        this.viewEmojiShop = null;
        this.viewDpcoinShop.setOnClickListener(null);
        this.viewDpcoinShop = null;
    }
}
