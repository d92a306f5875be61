/*
 * Binds the fragment's list, bottom bar and tip text from the inflated layout and forwards touches
 * on the list to the fragment's touch handler. unbind clears those fields and the touch listener,
 * and a second unbind throws.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class CustomDecorationListFragment_ViewBinding implements Unbinder {
    public CustomDecorationListFragment target;

    /**
     * Held separately so unbind can still remove the touch listener after the target's fields are
     * cleared.
     */
    public View rvDecorationView;

    @SuppressLint("ClickableViewAccessibility")
    public CustomDecorationListFragment_ViewBinding(final CustomDecorationListFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the view is absent, so a layout without this id fails at
        // bind time.
        view = Utils.findRequiredView(source, ViewIds2.rv_decoration_list, "field 'rvDecorationList' and method 'touchRvDecorationList'");
        target.rvDecorationList = Utils.castView(view, ViewIds2.rv_decoration_list, "field 'rvDecorationList'", RecyclerView.class);
        rvDecorationView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The fragment's return value is passed through, so false leaves the touch to the
                // RecyclerView.
                return target.touchRvDecorationList(v, event);
            }
        });

        target.bottomView = Utils.findRequiredView(source, ViewIds2.cl_bottom, "field 'bottomView'");
        target.tvTip = Utils.findRequiredViewAsType(source, ViewIds2.tv_bottom_tip, "field 'tvTip'", TextView.class);
    }

    @Override
    public void unbind() {
        CustomDecorationListFragment target = this.target;
        // The target is cleared on the first unbind, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDecorationList = null;
        target.bottomView = null;
        target.tvTip = null;

        rvDecorationView.setOnTouchListener(null);
        rvDecorationView = null;
    }


}
