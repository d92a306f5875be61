/*
 * Finds the scan-code screen's three display views and its back button, stores them in the
 * activity's fields, and routes back-button clicks to clickBack; unbind clears the fields and
 * detaches the listener.
 */
package com.ralrelio.share.pay.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.ClickGuard;
import unnamed.IdRes2;

public class ScanCodeActivity_ViewBinding implements Unbinder {
    public ScanCodeActivity target;

    public View backView;

    public ScanCodeActivity_ViewBinding(ScanCodeActivity target, View source) {
        this.target = target;

        target.payTextView = Utils.findRequiredViewAsType(source, IdRes2.pay_text, "field 'payTextView'", TextView.class);
        target.codeContentImg = Utils.findRequiredViewAsType(source, IdRes2.code_content, "field 'codeContentImg'", ImageView.class);
        target.expireText = Utils.findRequiredViewAsType(source, IdRes2.expire_text, "field 'expireText'", TextView.class);
        // One lookup serves both the backBtn field and the click handler; castView throws if the
        // view is not a ScaleButton.
        View view = Utils.findRequiredView(source, IdRes2.btnBack, "field 'backBtn' and method 'clickBack'");
        target.backBtn = Utils.castView(view, IdRes2.btnBack, "field 'backBtn'", ScaleButton.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Clicks that ClickGuard flags as too quick are dropped.
                if (ClickGuard.isFastClick(v)) return;
                target.clickBack();
            }
        });
    }

    @Override
    public void unbind() {
        ScanCodeActivity target = this.target;
        // A second unbind throws, because the first already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.payTextView = null;
        target.codeContentImg = null;
        target.expireText = null;
        target.backBtn = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
