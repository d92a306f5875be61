/*
 * Binds PhotoTipItemView's avatar, gold background and gold text from its layout. Avatar clicks go
 * to clickHead after ButterKnife's debouncing and a ClickGuard.isFastClick check. unbind clears
 * the view fields and the avatar listener and may be called only once.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class PhotoTipItemView_ViewBinding implements Unbinder {
    public PhotoTipItemView target;
    /**
     * Kept so unbind can remove the avatar's click listener, which holds a reference to the
     * target.
     */
    public View viewHead;

    public PhotoTipItemView_ViewBinding(final PhotoTipItemView target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, ViewIds2.iv_head, "field 'ivHead' and method 'clickHead'");
        target.ivHead = (ImageView) Utils.castView(view, ViewIds2.iv_head, "field 'ivHead'", ImageView.class);
        this.viewHead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                // A true result drops the click, so clickHead does not run.
                if (ClickGuard.isFastClick(v)) {
                    return;
                }
                target.clickHead();
            }
        });
        target.ivGoldBg = (ImageView) Utils.findRequiredViewAsType(source, ViewIds2.iv_gold_bg, "field 'ivGoldBg'", ImageView.class);
        target.tvGold = (TextView) Utils.findRequiredViewAsType(source, ViewIds2.tv_gold, "field 'tvGold'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        PhotoTipItemView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw instead of acting on fields that are
        // already released.
        this.target = null;
        target.ivHead = null;
        target.ivGoldBg = null;
        target.tvGold = null;
        this.viewHead.setOnClickListener(null);
        this.viewHead = null;
    }
}
