/*
 * Binds GiftAddMinusView's three views and attaches taps on two separate hit areas to clickMinus
 * and clickAdd. unbind clears those fields and listeners once.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view.mineGift;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.ClickGuard;
import unnamed.ViewIds;

public class GiftAddMinusView_ViewBinding implements Unbinder {
    public GiftAddMinusView target;
    public View view7199;
    public View view7195;

    public GiftAddMinusView_ViewBinding(final GiftAddMinusView target, View source) {
        this.target = target;

        target.ivMinus = Utils.findRequiredViewAsType(source, ViewIds.iv_minus, "field 'ivMinus'", ImageView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, ViewIds.tv_count, "field 'tvCount'", TextView.class);
        target.ivAdd = Utils.findRequiredViewAsType(source, ViewIds.iv_add, "field 'ivAdd'", ImageView.class);

        View view;
        // The tap target for minus is a separate view from the ivMinus icon, so the icon's
        // selected state only acts as a flag that clickMinus reads.
        view = Utils.findRequiredView(source, ViewIds.view_click_minus, "method 'clickMinus'");
        view7199 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // A click rejected by ClickGuard never reaches clickMinus, so count and the
                // listener stay unchanged.
                if (ClickGuard.shouldIgnoreClick(p0)) {
                    return;
                }
                target.clickMinus();
            }
        });
        // The add hit area follows the same pattern and leads to clickAdd's limit checks.
        view = Utils.findRequiredView(source, ViewIds.view_click_add, "method 'clickAdd'");
        view7195 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (ClickGuard.shouldIgnoreClick(p0)) {
                    return;
                }
                target.clickAdd();
            }
        });
    }

    @Override
    public void unbind() {
        GiftAddMinusView target = this.target;
        // A second unbind throws instead of clearing fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivMinus = null;
        target.tvCount = null;
        target.ivAdd = null;

        // Detaching both listeners drops the anonymous handlers that capture target.
        view7199.setOnClickListener(null);
        view7199 = null;
        view7195.setOnClickListener(null);
        view7195 = null;
    }
}
