/*
 * Connects VipActivity to its layout. The constructor finds each required view by id, checks its
 * type and assigns it to an activity field; for four buttons it also installs click handlers that
 * call buyVip, clickReceiveBtn, clickReceiveSeasonBtn and clickBack. The raw views of those four
 * buttons are kept in this binder's fields so unbind can remove their listeners. unbind clears
 * every field the constructor set, plus the stored target, and may run at most once. A single
 * missing or wrongly typed view makes the constructor throw, so the layout must contain every id
 * used here.
 */
package com.ralrelio.xiaodupi.controller.main.mine.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.MagicTextView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public final class VipActivity_ViewBinding implements Unbinder {

    @Override
    public void unbind() {
        VipActivity vipActivity = this.target;
        // target becomes null at the first unbind, so a repeated call fails here before touching
        // any field.
        if (vipActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        vipActivity.btnDiscount = null;
        vipActivity.roundedAvatarView = null;
        vipActivity.nickNameView = null;
        vipActivity.tvVipTime = null;
        vipActivity.tvYearVipTime = null;
        vipActivity.vip1Btn = null;
        vipActivity.receivedBtn = null;
        vipActivity.rvVipTypeList = null;
        vipActivity.rvVipInterestList = null;
        vipActivity.interestTitle = null;
        vipActivity.ivGift = null;
        vipActivity.ivSeasonGift = null;
        vipActivity.btnReceiveSeason = null;
        vipActivity.btnBack = null;
        vipActivity.tvSeasonIntro = null;
        vipActivity.tvGiftLeftTime = null;
        vipActivity.tvGiftTitle = null;
        vipActivity.tvSeasonGift = null;
        vipActivity.tvSeasonGiftLeftTime = null;
        vipActivity.clDiscount = null;
        vipActivity.tvDiscountTitle = null;
        vipActivity.tvTips = null;
        vipActivity.clQuickReceived = null;
        vipActivity.laBuy = null;
        vipActivity.btnReceived = null;
        vipActivity.ivSeasonTop = null;
        vipActivity.seasonGiftBg = null;
        vipActivity.ivGiftTop = null;
        vipActivity.giftBg = null;
        vipActivity.scrollView = null;
        vipActivity.networkErrorView = null;
        vipActivity.ivMonthGift = null;
        vipActivity.seasonIcon = null;
        vipActivity.tvMonthGift = null;
        vipActivity.tvSeasonGiftName = null;
        // Removing the listeners stops later clicks on these views from calling into the activity
        // after unbind; the stored views are then released.
        this.vip1Button.setOnClickListener(null);
        this.vip1Button = null;
        this.receivedButton.setOnClickListener(null);
        this.receivedButton = null;
        this.receiveSeasonButton.setOnClickListener(null);
        this.receiveSeasonButton = null;
        this.backButton.setOnClickListener(null);
        this.backButton = null;
    }

    public VipActivity_ViewBinding(VipActivity vipActivity, View view) {
        super();
        this.target = vipActivity;
        // Butterknife's Utils throw IllegalStateException naming the field when an id is missing
        // or a view is not of the stated class, which is why each call carries a description
        // string.
        vipActivity.btnDiscount = Utils.findRequiredViewAsType(view, ViewIds2.btn_discount, "field 'btnDiscount'", ScaleButton.class);
        vipActivity.roundedAvatarView = Utils.findRequiredViewAsType(view, ViewIds2.rounded_user_head, "field 'roundedAvatarView'", RoundedAvatarView.class);
        vipActivity.nickNameView = Utils.findRequiredViewAsType(view, ViewIds2.nick_name_tv, "field 'nickNameView'", VipNameView.class);
        vipActivity.tvVipTime = Utils.findRequiredViewAsType(view, ViewIds2.tv_vip_time, "field 'tvVipTime'", TextView.class);
        vipActivity.tvYearVipTime = Utils.findRequiredViewAsType(view, ViewIds2.tv_year_vip_time, "field 'tvYearVipTime'", TextView.class);
        // Clickable views use two steps: findRequiredView returns the plain View, which is kept in
        // vip1Button for unbind, and castView then checks that it is a ScaleButton. The
        // description also names buyVip, so a lookup error points at the handler too.
        View view2 = Utils.findRequiredView(view, ViewIds2.vip_1_btn, "field 'vip1Btn' and method 'buyVip'");
        vipActivity.vip1Btn = Utils.castView(view2, ViewIds2.vip_1_btn, "field 'vip1Btn'", ScaleButton.class);
        this.vip1Button = view2;
        // DebouncingOnClickListener filters rapid repeat clicks before doClick runs;
        // ClickGuard.shouldIgnore is a second filter, and when it returns true buyVip is not
        // called.
        view2.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                if (ClickGuard.shouldIgnore(view)) {
                    return;
                }
                vipActivity.buyVip();
            }
        });
        // Same two-step binding for receive_btn: its clicks go to clickReceiveBtn after the same
        // two checks, and the view is kept in receivedButton.
        View view3 = Utils.findRequiredView(view, ViewIds2.receive_btn, "field 'receivedBtn' and method 'clickReceiveBtn'");
        vipActivity.receivedBtn = Utils.castView(view3, ViewIds2.receive_btn, "field 'receivedBtn'", ScaleButton.class);
        this.receivedButton = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                if (ClickGuard.shouldIgnore(view)) {
                    return;
                }
                vipActivity.clickReceiveBtn();
            }
        });
        // Only the RecyclerView references are bound here; their adapters and layout managers are
        // not set in this class.
        vipActivity.rvVipTypeList = Utils.findRequiredViewAsType(view, ViewIds2.rv_vip_type_list, "field 'rvVipTypeList'", RecyclerView.class);
        vipActivity.rvVipInterestList = Utils.findRequiredViewAsType(view, ViewIds2.rv_vip_interest, "field 'rvVipInterestList'", RecyclerView.class);
        vipActivity.interestTitle = Utils.findRequiredViewAsType(view, ViewIds2.tv_interest_title, "field 'interestTitle'", TextView.class);
        vipActivity.ivGift = Utils.findRequiredViewAsType(view, ViewIds2.iv_gift_content, "field 'ivGift'", ImageView.class);
        vipActivity.ivSeasonGift = Utils.findRequiredViewAsType(view, ViewIds2.iv_season_content, "field 'ivSeasonGift'", ImageView.class);
        // Season reward button: bound to btnReceiveSeason, stored in receiveSeasonButton and
        // routed to clickReceiveSeasonBtn.
        View view4 = Utils.findRequiredView(view, ViewIds2.receive_season_btn, "field 'btnReceiveSeason' and method 'clickReceiveSeasonBtn'");
        vipActivity.btnReceiveSeason = Utils.castView(view4, ViewIds2.receive_season_btn, "field 'btnReceiveSeason'", ScaleButton.class);
        this.receiveSeasonButton = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                if (ClickGuard.shouldIgnore(view)) {
                    return;
                }
                vipActivity.clickReceiveSeasonBtn();
            }
        });
        // Back button: stored in backButton and routed to clickBack behind the same ClickGuard
        // check.
        View view5 = Utils.findRequiredView(view, ViewIds2.sbtn_back, "field 'btnBack' and method 'clickBack'");
        vipActivity.btnBack = Utils.castView(view5, ViewIds2.sbtn_back, "field 'btnBack'", ScaleButton.class);
        this.backButton = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                if (ClickGuard.shouldIgnore(view)) {
                    return;
                }
                vipActivity.clickBack();
            }
        });
        vipActivity.tvSeasonIntro = Utils.findRequiredViewAsType(view, ViewIds2.tv_season_intro, "field 'tvSeasonIntro'", TextView.class);
        vipActivity.tvGiftLeftTime = Utils.findRequiredViewAsType(view, ViewIds2.tv_vip_gift_left_time, "field 'tvGiftLeftTime'", TextView.class);
        vipActivity.tvGiftTitle = Utils.findRequiredViewAsType(view, ViewIds2.tv_vip_gift_bag, "field 'tvGiftTitle'", TextView.class);
        vipActivity.tvSeasonGift = Utils.findRequiredViewAsType(view, ViewIds2.tv_vip_season_gift, "field 'tvSeasonGift'", TextView.class);
        vipActivity.tvSeasonGiftLeftTime = Utils.findRequiredViewAsType(view, ViewIds2.tv_vip_season_gift_letf_time, "field 'tvSeasonGiftLeftTime'", TextView.class);
        // clDiscount is looked up with findRequiredView and no cast, as are clQuickReceived,
        // seasonGiftBg and giftBg, so any View type is accepted for these ids.
        vipActivity.clDiscount = Utils.findRequiredView(view, ViewIds2.cl_discount, "field 'clDiscount'");
        vipActivity.tvDiscountTitle = Utils.findRequiredViewAsType(view, ViewIds2.tv_discount_title, "field 'tvDiscountTitle'", TextView.class);
        vipActivity.tvTips = Utils.findRequiredViewAsType(view, ViewIds2.tv_tips, "field 'tvTips'", TextView.class);
        vipActivity.clQuickReceived = Utils.findRequiredView(view, ViewIds2.clQuickReceived, "field 'clQuickReceived'");
        vipActivity.laBuy = Utils.findRequiredViewAsType(view, ViewIds2.la_buy, "field 'laBuy'", LottieAnimationView.class);
        // btnReceived, from id btnReceived, is a different view from receivedBtn (receive_btn) and
        // gets no click handler here.
        vipActivity.btnReceived = Utils.findRequiredViewAsType(view, ViewIds2.btnReceived, "field 'btnReceived'", ScaleButton.class);
        vipActivity.ivSeasonTop = Utils.findRequiredViewAsType(view, ViewIds2.iv_season_top, "field 'ivSeasonTop'", ImageView.class);
        vipActivity.seasonGiftBg = Utils.findRequiredView(view, ViewIds2.view_vip_season_gift, "field 'seasonGiftBg'");
        vipActivity.ivGiftTop = Utils.findRequiredViewAsType(view, ViewIds2.iv_gift_top, "field 'ivGiftTop'", ImageView.class);
        vipActivity.giftBg = Utils.findRequiredView(view, ViewIds2.view_vip_gift_bag_bg, "field 'giftBg'");
        vipActivity.scrollView = Utils.findRequiredViewAsType(view, ViewIds2.scrollView, "field 'scrollView'", NestedScrollView.class);
        vipActivity.networkErrorView = Utils.findRequiredViewAsType(view, ViewIds2.networkErrorView, "field 'networkErrorView'", ConstraintLayout.class);
        vipActivity.ivMonthGift = Utils.findRequiredViewAsType(view, ViewIds2.ivMonthGift, "field 'ivMonthGift'", ImageView.class);
        // Field and id names cross over here: seasonIcon comes from id ivSeasonGift while field
        // ivSeasonGift comes from iv_season_content, and tvSeasonGiftName comes from id
        // tvSeasonGift while field tvSeasonGift comes from tv_vip_season_gift.
        vipActivity.seasonIcon = Utils.findRequiredViewAsType(view, ViewIds2.ivSeasonGift, "field 'seasonIcon'", ImageView.class);
        vipActivity.tvMonthGift = Utils.findRequiredViewAsType(view, ViewIds2.tvMonthGift, "field 'tvMonthGift'", MagicTextView.class);
        vipActivity.tvSeasonGiftName = Utils.findRequiredViewAsType(view, ViewIds2.tvSeasonGift, "field 'tvSeasonGiftName'", MagicTextView.class);
    }
    /**
     * The four views that carry click listeners, held only so unbind can detach them; all of them
     * are null after unbind.
     */
    public View backButton;
    /**
     * The activity being bound; it is null after unbind, which marks the binder as used up.
     */
    public VipActivity target;
    public View receiveSeasonButton;
    public View receivedButton;
    public View vip1Button;
}
