/*
 * Connects a ChatSentGiftDialog to its layout: the constructor looks up each view by id in the
 * source tree, stores it in the dialog's fields, and attaches five click listeners that call
 * dialog methods. unbind undoes this by clearing the fields and detaching the listeners. The
 * constructor has to run first, and unbind works only once, because it nulls target before
 * anything else. Every click first goes through ButterKnife's debouncing listener, then returns
 * early if ClickGuard.shouldIgnoreClick reports true, and only after that calls the dialog.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view.mineGift;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.DPGiftView.DPGiftView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import unnamed.ClickGuard;
import unnamed.ViewIds;

public class ChatSentGiftDialog_ViewBinding implements Unbinder {
    /**
     * Holds the bound dialog until unbind. A null value means the bindings were already cleared.
     */
    public ChatSentGiftDialog target;
    /**
     * One field per view that has a listener, so unbind can detach each listener later. The
     * numeric suffixes are only distinct field names.
     */
    public View view7117;
    public View view5097;
    public View view4938;
    public View view3087;
    public View view7453;

    public ChatSentGiftDialog_ViewBinding(final ChatSentGiftDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source. The description string goes
        // into that error message, so a mismatched layout fails at bind time and not later as a
        // null field.
        view = Utils.findRequiredView(source, ViewIds.cl_container, "field 'clContainer' and method 'clickContainer'");
        // castView checks the found view's type against ConstraintLayout and reports a mismatch
        // under this field's name.
        target.clContainer = Utils.castView(view, ViewIds.cl_container, "field 'clContainer'", ConstraintLayout.class);
        view7117 = view;
        // ButterKnife's debouncing listener suppresses rapid repeat taps before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // A second filter: when ClickGuard rejects this click, clickContainer is not
                // called at all.
                if (ClickGuard.shouldIgnoreClick(p0)) {
                    return;
                }
                target.clickContainer();
            }
        });
        // Views that only need a field and no listener are found and cast in one call.
        target.vpGift = Utils.findRequiredViewAsType(source, ViewIds.vp_gift, "field 'vpGift'", ViewPager.class);
        target.tvRmbSign = Utils.findRequiredViewAsType(source, ViewIds.tv_rmb_sign, "field 'tvRmbSign'", TextView.class);
        target.ivPriceIcon = Utils.findRequiredViewAsType(source, ViewIds.iv_price_icon, "field 'ivPriceIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, ViewIds.tv_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, ViewIds.tv_price, "field 'tvPrice'", TextView.class);
        target.tvLimitTime = Utils.findRequiredViewAsType(source, ViewIds.tv_limit_time, "field 'tvLimitTime'", TextView.class);
        view = Utils.findRequiredView(source, ViewIds.tv_sent, "field 'tvSent' and method 'sendGift'");
        target.tvSent = Utils.castView(view, ViewIds.tv_sent, "field 'tvSent'", TextView.class);
        view5097 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (ClickGuard.shouldIgnoreClick(p0)) {
                    return;
                }
                target.sendGift();
            }
        });
        target.tvSentTips = Utils.findRequiredViewAsType(source, ViewIds.tv_sent_tips, "field 'tvSentTips'", TextView.class);
        target.giftAddMinusView = Utils.findRequiredViewAsType(source, ViewIds.gift_add_minus_view, "field 'giftAddMinusView'", GiftAddMinusView.class);
        target.giftView = Utils.findRequiredViewAsType(source, ViewIds.dp_gift_view, "field 'giftView'", DPGiftView.class);
        view = Utils.findRequiredView(source, ViewIds.btn_buy, "field 'btnBuy' and method 'clickBuy'");
        target.btnBuy = Utils.castView(view, ViewIds.btn_buy, "field 'btnBuy'", ScaleButton.class);
        view4938 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (ClickGuard.shouldIgnoreClick(p0)) {
                    return;
                }
                target.clickBuy();
            }
        });
        target.tvMyGiftTitle = Utils.findRequiredViewAsType(source, ViewIds.tv_my_gift_title, "field 'tvMyGiftTitle'", TextView.class);
        target.miIndicator = Utils.findRequiredViewAsType(source, ViewIds.miIndicator, "field 'miIndicator'", MagicIndicator.class);
        // viewNew is stored as a plain View, so no cast or type check is done.
        target.viewNew = Utils.findRequiredView(source, ViewIds.view_new, "field 'viewNew'");
        target.tvDiamond = Utils.findRequiredViewAsType(source, ViewIds.tvDiamond, "field 'tvDiamond'", TextView.class);
        target.clDiamond = Utils.findRequiredViewAsType(source, ViewIds.clDiamond, "field 'clDiamond'", ConstraintLayout.class);
        // The close icon gets no field on the dialog. view3087 is the only reference to it, and it
        // exists so unbind can remove the listener.
        view = Utils.findRequiredView(source, ViewIds.iv_close, "method 'clickClose'");
        view3087 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (ClickGuard.shouldIgnoreClick(p0)) {
                    return;
                }
                target.clickClose();
            }
        });
        // The same binding pattern as the close icon: the view gets a listener but no dialog
        // field.
        view = Utils.findRequiredView(source, ViewIds.btnTopEmpty, "method 'onClickTopEmpty'");
        view7453 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (ClickGuard.shouldIgnoreClick(p0)) {
                    return;
                }
                target.onClickTopEmpty();
            }
        });
    }

    @Override
    public void unbind() {
        ChatSentGiftDialog target = this.target;
        // A second unbind call fails here instead of clearing fields on a dialog that is no longer
        // bound.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so the guard above catches any later call.
        this.target = null;

        target.clContainer = null;
        target.vpGift = null;
        target.tvRmbSign = null;
        target.ivPriceIcon = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvLimitTime = null;
        target.tvSent = null;
        target.tvSentTips = null;
        target.giftAddMinusView = null;
        target.giftView = null;
        target.btnBuy = null;
        target.tvMyGiftTitle = null;
        target.miIndicator = null;
        target.viewNew = null;
        target.tvDiamond = null;
        target.clDiamond = null;

        // The anonymous listeners capture target, so detaching them stops the views from keeping
        // the dialog reachable after unbind.
        view7117.setOnClickListener(null);
        view7117 = null;
        view5097.setOnClickListener(null);
        view5097 = null;
        view4938.setOnClickListener(null);
        view4938 = null;
        view3087.setOnClickListener(null);
        view3087 = null;
        view7453.setOnClickListener(null);
        view7453 = null;
    }
}
