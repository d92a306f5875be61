/*
 * Adds CommodityEditActivity's delete and save buttons to the bindings made by
 * BaseCommodityEditActivity_ViewBinding. Each button is looked up, cast to ScaleButton and stored
 * in the activity. Its debounced click runs toDeleteCommodity or addCommodity unless ClickGuard
 * intercepts it. unbind clears this class's references first and then calls the base unbind.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class CommodityEditActivity_ViewBinding extends BaseCommodityEditActivity_ViewBinding {

    public CommodityEditActivity editTarget;

    public View deleteBtnView;
    public View saveBtnView;

    public CommodityEditActivity_ViewBinding(final CommodityEditActivity target, View source) {
        super(target, source);
        this.editTarget = target;
        View deleteView = Utils.findRequiredView(source, ViewIds2.sb_delete_commodity, "field 'deleteBtn' and method 'toDeleteCommodity'");
        // castView fails, with a message naming deleteBtn, if the found view is not a ScaleButton.
        target.deleteBtn = Utils.castView(deleteView, ViewIds2.sb_delete_commodity, "field 'deleteBtn'", ScaleButton.class);
        // The view is also kept here, so unbind can remove its listener after the activity's field
        // has been nulled.
        this.deleteBtnView = deleteView;
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                if (ClickGuard.isIntercepted(clickedView)) {
                    return;
                }
                target.toDeleteCommodity();
            }
        });
        View saveView;
        saveView = Utils.findRequiredView(source, ViewIds2.sb_save_commodity, "field 'saveBtn' and method 'addCommodity'");
        target.saveBtn = Utils.castView(saveView, ViewIds2.sb_save_commodity, "field 'saveBtn'", ScaleButton.class);
        this.saveBtnView = saveView;
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                if (ClickGuard.isIntercepted(clickedView)) {
                    return;
                }
                target.addCommodity();
            }
        });
    }

    @Override
    public void unbind() {
        CommodityEditActivity target = this.editTarget;
        // A second unbind throws, because the first one set editTarget to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.editTarget = null;
        target.deleteBtn = null;
        target.saveBtn = null;
        // Removing the listeners stops the views from holding listener objects that reference the
        // activity.
        this.deleteBtnView.setOnClickListener(null);
        this.deleteBtnView = null;
        this.saveBtnView.setOnClickListener(null);
        this.saveBtnView = null;
        super.unbind();
    }
}
