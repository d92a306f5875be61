/*
 * Wires CommodityAddActivity's right-side button on top of the bindings made by
 * BaseCommodityEditActivity_ViewBinding. A click reaches editCommodity only when ClickGuard does
 * not intercept it. unbind releases this class's view and listener before handing over to the base
 * unbind.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class CommodityAddActivity_ViewBinding extends BaseCommodityEditActivity_ViewBinding {

    public CommodityAddActivity addTarget;

    public View rightBtn;

    public CommodityAddActivity_ViewBinding(final CommodityAddActivity target, View source) {
        super(target, source);
        this.addTarget = target;
        View rightBtnView;
        rightBtnView = Utils.findRequiredView(source, ViewIds2.right_btn, "method 'editCommodity'");
        this.rightBtn = rightBtnView;
        // ButterKnife's DebouncingOnClickListener ignores repeat clicks that arrive before the
        // current one has settled, and ClickGuard adds its own check on top.
        rightBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                if (ClickGuard.isIntercepted(clickedView)) {
                    return;
                }
                target.editCommodity();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind finds addTarget null and throws, so each binding can be released only
        // once.
        if (this.addTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.addTarget = null;
        this.rightBtn.setOnClickListener(null);
        this.rightBtn = null;
        super.unbind();
    }
}
