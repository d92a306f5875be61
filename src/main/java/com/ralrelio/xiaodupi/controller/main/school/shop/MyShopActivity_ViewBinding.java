/*
 * Connects `MyShopActivity` to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, and wires four clickable views to activity methods. Each
 * click passes ButterKnife's debouncing and then a `ClickGuard` check before the method runs.
 * `unbind` reverses all of this, and its null `target` marks the binding as cleared, so a second
 * call throws.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class MyShopActivity_ViewBinding implements Unbinder {
    /**
     * This is null after `unbind`, which is how a repeated `unbind` is detected.
     */
    public MyShopActivity target;

    /**
     * The clickable views are kept only so that `unbind` can detach their listeners.
     */
    public View sellHistoryView;
    public View buyHistoryView;
    public View manageProductView;
    public View recommendView;

    public MyShopActivity_ViewBinding(final MyShopActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted field description if the view is missing or has the
        // wrong type, so the layout must contain every id here.
        target.contentRL = Utils.findRequiredViewAsType(source, ViewIds2.rl_content, "field 'contentRL'", RelativeLayout.class);
        target.titleImg = Utils.findRequiredViewAsType(source, ViewIds2.title_img, "field 'titleImg'", ImageView.class);
        target.orderListView = Utils.findRequiredViewAsType(source, ViewIds2.order_list, "field 'orderListView'", RecyclerView.class);
        target.buyListView = Utils.findRequiredViewAsType(source, ViewIds2.buy_list, "field 'buyListView'", RecyclerView.class);
        target.productListView = Utils.findRequiredViewAsType(source, ViewIds2.product_list, "field 'productListView'", RecyclerView.class);
        target.collectListView = Utils.findRequiredViewAsType(source, ViewIds2.collect_list, "field 'collectListView'", RecyclerView.class);
        target.orderBadge = Utils.findRequiredViewAsType(source, ViewIds2.order_badge, "field 'orderBadge'", ImageView.class);
        target.buyBadge = Utils.findRequiredViewAsType(source, ViewIds2.buy_badge, "field 'buyBadge'", ImageView.class);
        target.noProductText = Utils.findRequiredViewAsType(source, ViewIds2.no_product_text, "field 'noProductText'", TextView.class);
        target.noCollectText = Utils.findRequiredViewAsType(source, ViewIds2.no_collect_text, "field 'noCollectText'", TextView.class);
        target.productLayout = Utils.findRequiredViewAsType(source, ViewIds2.product_layout, "field 'productLayout'", RelativeLayout.class);
        target.myShopPhoneHeader = Utils.findRequiredViewAsType(source, ViewIds2.view_my_shop_header, "field 'myShopPhoneHeader'", RelativeLayout.class);
        target.rlHistorySell = Utils.findRequiredViewAsType(source, ViewIds2.rl_history_sell, "field 'rlHistorySell'", RelativeLayout.class);
        target.rlHistoryBuy = Utils.findRequiredViewAsType(source, ViewIds2.rl_history_buy, "field 'rlHistoryBuy'", RelativeLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, ViewIds2.scroll_view, "field 'scrollView'", ScrollView.class);
        // The sell history button calls `orderClick`, which opens the order list.
        view = Utils.findRequiredView(source, ViewIds2.btn_sell_history, "method 'orderClick'");
        sellHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // When `ClickGuard` reports the debounced click as handled, the activity method is
                // skipped.
                if (ClickGuard.onDebouncedClick(v)) {
                    return;
                }
                target.orderClick();
            }
        });
        // The buy history button calls `buyListClick`.
        view = Utils.findRequiredView(source, ViewIds2.btn_buy_history, "method 'buyListClick'");
        buyHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.onDebouncedClick(v)) {
                    return;
                }
                target.buyListClick();
            }
        });
        // The product management logo calls `clickManageProduct`.
        view = Utils.findRequiredView(source, ViewIds2.manage_product_logo, "method 'clickManageProduct'");
        manageProductView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.onDebouncedClick(v)) {
                    return;
                }
                target.clickManageProduct();
            }
        });
        // The right button is bound here although its visibility is set later by `updateViews`.
        view = Utils.findRequiredView(source, ViewIds2.right_btn, "method 'clickRecommend'");
        recommendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.onDebouncedClick(v)) {
                    return;
                }
                target.clickRecommend();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local first so that the field can be nulled before the views
        // are cleared.
        MyShopActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the field first means any later `unbind` hits the exception above.
        this.target = null;

        // Every view field set in the constructor is nulled, so the activity no longer holds these
        // views.
        target.contentRL = null;
        target.titleImg = null;
        target.orderListView = null;
        target.buyListView = null;
        target.productListView = null;
        target.collectListView = null;
        target.orderBadge = null;
        target.buyBadge = null;
        target.noProductText = null;
        target.noCollectText = null;
        target.productLayout = null;
        target.myShopPhoneHeader = null;
        target.rlHistorySell = null;
        target.rlHistoryBuy = null;
        target.scrollView = null;

        // Removing each listener drops its closure, which references the activity.
        sellHistoryView.setOnClickListener(null);
        sellHistoryView = null;
        buyHistoryView.setOnClickListener(null);
        buyHistoryView = null;
        manageProductView.setOnClickListener(null);
        manageProductView = null;
        recommendView.setOnClickListener(null);
        recommendView = null;
    }
}
