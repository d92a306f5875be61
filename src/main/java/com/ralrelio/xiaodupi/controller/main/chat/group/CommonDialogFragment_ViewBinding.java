/*
 * Binds CommonDialogFragment's text and image views and routes the cancel and affirm buttons to
 * clickCancel and clickAffirm. A tap passes Butter Knife's debouncing listener, then
 * ClickGuard.isClickBlocked, before it reaches the fragment. unbind undoes all of it, once.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class CommonDialogFragment_ViewBinding implements Unbinder {
    public CommonDialogFragment target;
    /**
     * The button views are kept so unbind can detach their listeners.
     */
    public View cancelView;
    public View affirmView;

    public CommonDialogFragment_ViewBinding(final CommonDialogFragment commonDialogFragment, View view) {
        this.target = commonDialogFragment;
        commonDialogFragment.tvDialogContent = Utils.findRequiredViewAsType(view, ViewIds2.tv_dialog_content, "field 'tvDialogContent'", TextView.class);
        commonDialogFragment.ivDialogImg = Utils.findRequiredViewAsType(view, ViewIds2.iv_dialog_img, "field 'ivDialogImg'", ImageView.class);
        // findRequiredView throws if the layout lacks the button, and its message names the method
        // the button was meant for.
        View findRequiredView = Utils.findRequiredView(view, ViewIds2.btn_cancel, "method 'clickCancel'");
        this.cancelView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                // A blocked click is dropped without calling the fragment.
                if (ClickGuard.isClickBlocked(view2)) {
                    return;
                }
                commonDialogFragment.clickCancel();
            }
        });
        // Same pattern as cancel: look up the view, keep it, then attach a debounced listener
        // guarded by ClickGuard.
        View findRequiredView2 = Utils.findRequiredView(view, ViewIds2.btn_affirm, "method 'clickAffirm'");
        this.affirmView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                if (ClickGuard.isClickBlocked(view2)) {
                    return;
                }
                commonDialogFragment.clickAffirm();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        CommonDialogFragment commonDialogFragment = this.target;
        if (commonDialogFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        commonDialogFragment.tvDialogContent = null;
        commonDialogFragment.ivDialogImg = null;
        // Removing the listeners lets the button views drop the anonymous classes, which hold the
        // fragment.
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.affirmView.setOnClickListener(null);
        this.affirmView = null;
    }
}
