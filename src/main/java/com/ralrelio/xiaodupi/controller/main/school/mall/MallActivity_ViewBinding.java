/*
 * Binds MallActivity's list, error view and gold view from the inflated layout, and sends
 * debounced taps on the gold view to showTips. unbind nulls those fields and detaches the
 * listener, and it throws if called a second time.
 */
package com.ralrelio.xiaodupi.controller.main.school.mall;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralrelio.component.base.widget.NetworkErrorView;
import com.ralrelio.xiaodupi.controller.main.school.mall.view.MallGoldView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class MallActivity_ViewBinding implements Unbinder {
    public MallActivity target;
    /**
     * Kept so unbind can detach the gold view's listener after target.mallGoldView has been
     * nulled.
     */
    public View goldTipsView;

    public MallActivity_ViewBinding(final MallActivity target, View source) {
        this.target = target;

        target.pullToRefreshListView = Utils.findRequiredViewAsType(source, ViewIds2.listview_refresh, "field 'pullToRefreshListView'", PullToRefreshListView.class);
        target.networkErrorView = Utils.findRequiredViewAsType(source, ViewIds2.network_error_view, "field 'networkErrorView'", NetworkErrorView.class);
        // The single lookup serves both the mallGoldView field and the showTips click;
        // findRequiredView throws if the id is missing from source.
        View view = Utils.findRequiredView(source, ViewIds2.mall_gold_view, "field 'mallGoldView' and method 'showTips'");
        target.mallGoldView = Utils.castView(view, ViewIds2.mall_gold_view, "field 'mallGoldView'", MallGoldView.class);
        goldTipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Taps for which ClickGuard.isFastClick returns true are dropped before showTips,
                // on top of the listener's own debouncing.
                if (ClickGuard.isFastClick(p0)) return;
                target.showTips();
            }
        });
    }

    @Override
    public void unbind() {
        MallActivity target = this.target;
        // target is null only after an earlier unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pullToRefreshListView = null;
        target.networkErrorView = null;
        target.mallGoldView = null;

        goldTipsView.setOnClickListener(null);
        goldTipsView = null;
    }
}
