/*
 * Connects the add-commodity view in CommodityManagementActivity's layout to its editCommodity
 * method, through a debounced listener that also consults ClickGuard, and detaches that listener
 * on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class CommodityManagementActivity_ViewBinding implements Unbinder {

    public CommodityManagementActivity target;

    public View editButton;

    public CommodityManagementActivity_ViewBinding(final CommodityManagementActivity activity, View view) {
        this.target = activity;
        // findRequiredView fails with the given description if the layout lacks this view.
        View editBtnView = Utils.findRequiredView(view, ViewIds2.tv_add_commodity, "method 'editCommodity'");
        this.editButton = editBtnView;
        editBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                if (ClickGuard.isIntercepted(clickedView)) {
                    return;
                }
                activity.editCommodity();
            }
        });
    }

    @Override
    public void unbind() {
        // unbind may run only once; a second call throws because target is already null.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Removing the listener drops its reference to the activity.
            this.editButton.setOnClickListener(null);
            this.editButton = null;
        }
    }
}
