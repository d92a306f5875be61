/*
 * Wires the edit dialog's views. The constructor finds the text field and two clickable views in
 * the given root and stores the field on the dialog. It attaches click listeners that drop fast
 * repeats before calling clickComplete or clickContainer. unbind undoes this and may run only
 * once.
 */
package com.ralrelio.share.pay.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.ClickGuard;
import unnamed.IdRes2;

public class EditFundingDescribeDialog_ViewBinding implements Unbinder {
    public EditFundingDescribeDialog target;

    public View completeView, containerView;

    public EditFundingDescribeDialog_ViewBinding(EditFundingDescribeDialog target, View source) {
        this.target = target;


        View view;
        // findRequiredView throws if the id is absent from source, naming the field or method in
        // its message.
        target.etDescribe = Utils.findRequiredViewAsType(source, IdRes2.et_describe, "field 'etDescribe'", EditText.class);
        view = Utils.findRequiredView(source, IdRes2.tv_complete, "method 'clickComplete'");
        completeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // A second guard on top of the debouncing listener: a click ClickGuard judges too
                // fast is dropped.
                if (ClickGuard.isFastClick(v)) {
                    return;
                }
                target.clickComplete();
            }
        });
        view = Utils.findRequiredView(source, IdRes2.cl_container, "method 'clickContainer'");
        containerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.isFastClick(v)) {
                    return;
                }
                target.clickContainer();
            }
        });
    }

    @Override
    public void unbind() {
        EditFundingDescribeDialog target = this.target;
        // A second unbind throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etDescribe = null;

        // Listeners are removed so the views stop holding a reference to the dialog after unbind.
        completeView.setOnClickListener(null);
        completeView = null;
        containerView.setOnClickListener(null);
        containerView = null;
    }
}
