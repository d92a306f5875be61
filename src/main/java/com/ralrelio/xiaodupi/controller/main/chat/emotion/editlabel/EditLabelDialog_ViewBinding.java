/*
 * Binds EditLabelDialog's sure button and label field, and sets click handlers for the sure and
 * back buttons and a touch handler for the root view. Clicks go through the debouncing listener
 * and reach the dialog only when ClickGuard.guard returns false for the view. Touches go straight
 * to touchRootView, and its result decides whether the touch is consumed. The three views are kept
 * so unbind can detach their listeners after clearing the dialog's fields, and a second unbind
 * throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emotion.editlabel;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.keyboard.view.EmoticonsEditText;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class EditLabelDialog_ViewBinding implements Unbinder {
    public EditLabelDialog target;
    public View sureView;
    public View backView;
    public View rootView;

    /**
     * The lint suppression covers setting a touch listener on the root view without a matching
     * performClick call.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    public EditLabelDialog_ViewBinding(final EditLabelDialog target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, ViewIds2.btn_sure, "field 'btnSure' and method 'clickBtnSure'");
        target.btnSure = Utils.castView(view, ViewIds2.btn_sure, "field 'btnSure'", ScaleButton.class);
        this.sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (!ClickGuard.guard(p0)) {
                    target.clickBtnSure();
                }
            }
        });
        target.etEmoticonsLabel = Utils.findRequiredViewAsType(source, ViewIds2.et_emoticons_label, "field 'etEmoticonsLabel'", EmoticonsEditText.class);
        // The back button has no field in the dialog and is looked up only to attach its click
        // handler.
        view = Utils.findRequiredView(source, ViewIds2.btn_back, "method 'clickBtnBack'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (!ClickGuard.guard(p0)) {
                    target.clickBtnBack();
                }
            }
        });
        view = Utils.findRequiredView(source, ViewIds2.root_view, "method 'touchRootView'");
        this.rootView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.touchRootView();
            }
        });
    }

    @Override
    public void unbind() {
        EditLabelDialog target = this.target;
        if (target != null) {
            // Nulling target first makes any later unbind fall through to the exception.
            this.target = null;
            target.btnSure = null;
            target.etEmoticonsLabel = null;
            this.sureView.setOnClickListener(null);
            this.sureView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.rootView.setOnTouchListener(null);
            this.rootView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
