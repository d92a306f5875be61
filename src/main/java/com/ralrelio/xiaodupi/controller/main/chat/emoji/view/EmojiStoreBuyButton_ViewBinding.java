/*
 * Looks up the price label, icon and root layout of EmojiStoreBuyButton by id for ButterKnife, and
 * nulls them on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.ViewIds2;

public class EmojiStoreBuyButton_ViewBinding implements Unbinder {
    public EmojiStoreBuyButton target;

    /**
     * Each lookup throws if the id is missing from source or the view has another class.
     */
    public EmojiStoreBuyButton_ViewBinding(EmojiStoreBuyButton target, View source) {
        this.target = target;
        target.priceTv = Utils.findRequiredViewAsType(source, ViewIds2.tv_price_buy_btn, "field 'priceTv'", XDPTextView.class);
        target.ivGoldBuy = Utils.findRequiredViewAsType(source, ViewIds2.iv_gold_buy_btn, "field 'ivGoldBuy'", ImageView.class);
        target.rootView = Utils.findRequiredViewAsType(source, ViewIds2.root_view, "field 'rootView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        EmojiStoreBuyButton target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.priceTv = null;
        target.ivGoldBuy = null;
        target.rootView= null;
    }
}
