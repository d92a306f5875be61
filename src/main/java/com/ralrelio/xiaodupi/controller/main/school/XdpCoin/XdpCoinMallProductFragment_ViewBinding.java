/*
 * Connects a XdpCoinMallProductFragment to its inflated layout. The constructor looks up every
 * view the fragment uses by id, stores each in the matching field, and wires the rule and
 * share-or-pay buttons to clickRule and clickShareOrPay. unbind undoes this by clearing the
 * fragment's fields and the two listeners. The binding must be built after inflation and before
 * the fragment touches any bound view, and it can be unbound only once.
 */
package com.ralrelio.xiaodupi.controller.main.school.XdpCoin;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class XdpCoinMallProductFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the binding as cleared.
     */
    public XdpCoinMallProductFragment target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners.
     */
    public View ruleBtnView;
    public View sharePayBtnView;

    public XdpCoinMallProductFragment_ViewBinding(final XdpCoinMallProductFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception if the id is absent or the view has another
        // type; the quoted text names the field in that message.
        target.productImageIV = Utils.findRequiredViewAsType(source, ViewIds2.product_image_iv, "field 'productImageIV'", ImageView.class);
        target.newProductView = Utils.findRequiredViewAsType(source, ViewIds2.new_product_view, "field 'newProductView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, ViewIds2.rule_btn, "field 'ruleBtn' and method 'clickRule'");
        target.ruleBtn = Utils.castView(view, ViewIds2.rule_btn, "field 'ruleBtn'", ScaleButton.class);
        ruleBtnView = view;
        // Two layers drop repeated taps: the debouncing listener, and then ClickGuard, which
        // returns early before clickRule runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.isRepeatedClick(v)) {
                    return;
                }
                target.clickRule();
            }
        });
        target.productNameTV = Utils.findRequiredViewAsType(source, ViewIds2.product_name_tv, "field 'productNameTV'", TextView.class);
        target.productOriginPriceTV = Utils.findRequiredViewAsType(source, ViewIds2.product_origin_price_tv, "field 'productOriginPriceTV'", TextView.class);
        target.productOriginPriceLineView = Utils.findRequiredViewAsType(source, ViewIds2.product_origin_price_line_layout, "field 'productOriginPriceLineView'", RelativeLayout.class);
        target.productNowPriceTV = Utils.findRequiredViewAsType(source, ViewIds2.product_now_price_tv, "field 'productNowPriceTV'", TextView.class);
        target.priceProgressView = Utils.findRequiredViewAsType(source, ViewIds2.price_progress_view, "field 'priceProgressView'", RelativeLayout.class);
        target.originPriceProgressTV = Utils.findRequiredViewAsType(source, ViewIds2.origin_price_progress_tv, "field 'originPriceProgressTV'", TextView.class);
        target.reducePriceProgressTV = Utils.findRequiredViewAsType(source, ViewIds2.reduce_price_progress_tv, "field 'reducePriceProgressTV'", TextView.class);
        target.finalPriceProgressTV = Utils.findRequiredViewAsType(source, ViewIds2.final_price_progress_tv, "field 'finalPriceProgressTV'", TextView.class);
        // The share-or-pay button follows the same pattern: a single lookup serves both the field
        // and the click handler.
        view = Utils.findRequiredView(source, ViewIds2.share_pay_btn, "field 'sharePayBtn' and method 'clickShareOrPay'");
        target.sharePayBtn = Utils.castView(view, ViewIds2.share_pay_btn, "field 'sharePayBtn'", ScaleButton.class);
        sharePayBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.isRepeatedClick(v)) {
                    return;
                }
                target.clickShareOrPay();
            }
        });
        target.tipsShareTV = Utils.findRequiredViewAsType(source, ViewIds2.tips_share_tv, "field 'tipsShareTV'", XDPTextView.class);
    }

    @Override
    public void unbind() {
        XdpCoinMallProductFragment temp = target;
        // A second call throws instead of clearing twice.
        if (temp == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        temp.productImageIV = null;
        temp.newProductView = null;
        temp.ruleBtn = null;
        temp.productNameTV = null;
        temp.productOriginPriceTV = null;
        temp.productOriginPriceLineView = null;
        temp.productNowPriceTV = null;
        temp.priceProgressView = null;
        temp.originPriceProgressTV = null;
        temp.reducePriceProgressTV = null;
        temp.finalPriceProgressTV = null;
        temp.sharePayBtn = null;
        temp.tipsShareTV = null;
        // Listeners are detached so that the views no longer reach the fragment after unbind.
        ruleBtnView.setOnClickListener(null);
        ruleBtnView = null;
        sharePayBtnView.setOnClickListener(null);
        sharePayBtnView = null;
    }
}
