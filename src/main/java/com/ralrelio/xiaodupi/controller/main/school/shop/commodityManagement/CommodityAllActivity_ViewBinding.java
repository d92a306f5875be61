/*
 * Binds CommodityAllActivity's productNum TextView from the layout and clears it on unbind.
 * findRequiredViewAsType fails if the view is missing or is not a TextView.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class CommodityAllActivity_ViewBinding implements Unbinder {

    public CommodityAllActivity target;

    public CommodityAllActivity_ViewBinding(CommodityAllActivity activity, View view) {
        this.target = activity;
        activity.productNum = Utils.findRequiredViewAsType(view, ViewIds2.tv_product_num, "field 'productNum'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws. Otherwise target is dropped before its field is cleared, so
        // afterwards the binding keeps no reference to the activity.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            CommodityAllActivity commodityAllActivity = this.target;
            this.target = null;
            commodityAllActivity.productNum = null;
        }
    }
}
