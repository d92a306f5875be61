/*
 * Binds InviteView's fields to the children of its inflated layout by id. Only the add button gets
 * a click listener here, which calls addClick(); the in and out buttons get their listeners in
 * InviteView.init() instead. unbind() reverses this once, nulling the target's fields and removing
 * the add-button listener.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class InviteView_ViewBinding implements Unbinder {
    public InviteView target;
    /**
     * Kept so unbind can still detach the listener after the target's addBtn field has been
     * nulled.
     */
    public View addBtnView;

    public InviteView_ViewBinding(final InviteView target, View source) {
        this.target = target;
        target.rotateView = Utils.findRequiredViewAsType(source, ViewIds2.rotate_view, "field 'rotateView'", RelativeLayout.class);
        target.outBtn = Utils.findRequiredViewAsType(source, ViewIds2.add_out_btn, "field 'outBtn'", ScaleButton.class);
        target.inBtn = Utils.findRequiredViewAsType(source, ViewIds2.add_in_btn, "field 'inBtn'", ScaleButton.class);
        View view = Utils.findRequiredView(source, ViewIds2.add_btn, "field 'addBtn' and method 'addClick'");
        target.addBtn = Utils.castView(view, ViewIds2.add_btn, "field 'addBtn'", ScaleButton.class);
        this.addBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // A tap is dropped when ClickGuard reports it as too fast, on top of the
                // debouncing base listener.
                if (ClickGuard.isFastClick(v)) {
                    return;
                }
                target.addClick();
            }
        });
        target.addLogo = Utils.findRequiredViewAsType(source, ViewIds2.add_logo, "field 'addLogo'", ImageView.class);
    }

    @Override
    public void unbind() {
        InviteView target = this.target;
        // Unbinding twice throws instead of silently passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rotateView = null;
        target.outBtn = null;
        target.inBtn = null;
        target.addBtn = null;
        target.addLogo = null;
        this.addBtnView.setOnClickListener(null);
        this.addBtnView = null;
    }
}
