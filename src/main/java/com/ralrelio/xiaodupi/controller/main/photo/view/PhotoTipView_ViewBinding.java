/*
 * Connects PhotoTipView's fields to views inside the given root, routes taps on the tip button to
 * clickTipBtn, and undoes all of it in unbind. Views found with findOptionalViewAsType may be
 * absent and leave their field null. The tip button and rlRoot are required, so a layout without
 * them makes the constructor throw. unbind nulls every bound field and detaches the tip button's
 * listener, and a second call throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public final class PhotoTipView_ViewBinding implements Unbinder {
    public PhotoTipView target;
    /**
     * Kept apart from target.tipBtn so that unbind can still detach the listener after that field
     * has been nulled.
     */
    public View tipBtnView;

    public PhotoTipView_ViewBinding(PhotoTipView photoTipView, View view2) {
        this.target = photoTipView;
        photoTipView.tvGetGoldLeft = Utils.findOptionalViewAsType(view2, ViewIds2.tv_get_gold_left, "field 'tvGetGoldLeft'", TextView.class);
        photoTipView.tvGetGoldRight = Utils.findOptionalViewAsType(view2, ViewIds2.tv_get_gold_right, "field 'tvGetGoldRight'", TextView.class);
        photoTipView.llContent = Utils.findOptionalViewAsType(view2, ViewIds2.ll_content, "field 'llContent'", LinearLayout.class);
        // Looked up once and reused both for the listener and for the typed tipBtn field; castView
        // throws if the view is not a ScaleButton.
        View findRequiredView = Utils.findRequiredView(view2, ViewIds2.tip_btn, "method 'clickTipBtn'");
        photoTipView.tipBtn = Utils.castView(findRequiredView, ViewIds2.tip_btn, "field 'tipBtn'", ScaleButton.class);
        this.tipBtnView = findRequiredView;
        // A tap reaches clickTipBtn only after passing DebouncingOnClickListener and then
        // ClickGuard.isFastDoubleClick; when the guard returns true the tap is dropped.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                if (ClickGuard.isFastDoubleClick(clickedView)) {
                    return;
                }
                photoTipView.clickTipBtn();
            }
        });
        photoTipView.ivLock = Utils.findOptionalViewAsType(view2, ViewIds2.iv_lock, "field 'ivLock'", ImageView.class);
        photoTipView.ivArrow = Utils.findOptionalViewAsType(view2, ViewIds2.iv_arrow, "field 'ivArrow'", ImageView.class);
        photoTipView.rlRoot = Utils.findRequiredViewAsType(view2, ViewIds2.rl_root, "field 'rlRoot'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        PhotoTipView photoTipView = this.target;
        if (photoTipView != null) {
            this.target = null;
            photoTipView.tvGetGoldLeft = null;
            photoTipView.tvGetGoldRight = null;
            photoTipView.llContent = null;
            photoTipView.tipBtn = null;
            photoTipView.ivLock = null;
            photoTipView.ivArrow = null;
            photoTipView.rlRoot = null;
            this.tipBtnView.setOnClickListener(null);
            this.tipBtnView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
