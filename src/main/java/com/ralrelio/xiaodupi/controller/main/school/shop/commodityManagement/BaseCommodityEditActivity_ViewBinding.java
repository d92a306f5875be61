/*
 * Binds BaseCommodityEditActivity's view fields to views found by id under a source view, in the
 * form ButterKnife generates, and wires the three clear icons to their clear methods. The
 * constructor fills every field. Each lookup is required, so a missing view or one of the wrong
 * type fails right there. The clear-icon views are also kept here so unbind can detach their
 * listeners. unbind nulls all fields and listeners and may run only once.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class BaseCommodityEditActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which marks the binding as cleared.
     */
    public BaseCommodityEditActivity target;

    /**
     * Kept only so unbind can remove the click listeners set on these views.
     */
    public View nameClearView;
    public View numberClearView;
    public View priceClearView;

    public BaseCommodityEditActivity_ViewBinding(final BaseCommodityEditActivity target, View source) {
        this.target = target;

        target.titleImg = Utils.findRequiredViewAsType(source, ViewIds2.title_img, "field 'titleImg'", ImageView.class);
        target.nameRemindTv = Utils.findRequiredViewAsType(source, ViewIds2.tv_commodity_remind_product_name, "field 'nameRemindTv'", TextView.class);
        target.numberRemindTv = Utils.findRequiredViewAsType(source, ViewIds2.tv_commodity_remind_product_number, "field 'numberRemindTv'", TextView.class);
        target.priceRemindTv = Utils.findRequiredViewAsType(source, ViewIds2.tv_commodity_remind_product_price, "field 'priceRemindTv'", TextView.class);
        target.nameEdtTxt = Utils.findRequiredViewAsType(source, ViewIds2.et_commodity_name, "field 'nameEdtTxt'", EditText.class);
        target.numberEdtTxt = Utils.findRequiredViewAsType(source, ViewIds2.et_commodity_number, "field 'numberEdtTxt'", EditText.class);
        target.priceEdtTxt = Utils.findRequiredViewAsType(source, ViewIds2.et_commodity_price, "field 'priceEdtTxt'", EditText.class);

        // Fetched as a plain View first so one reference serves both the typed field and the click
        // listener.
        View ivClearCommodityName = Utils.findRequiredView(source, ViewIds2.iv_clear_commodity_name, "field 'nameClearImg' and method 'clearCommodityName'");
        target.nameClearImg = Utils.castView(ivClearCommodityName, ViewIds2.iv_clear_commodity_name, "field 'nameClearImg'", ImageView.class);
        nameClearView = ivClearCommodityName;
        // DebouncingOnClickListener filters rapid repeat taps. ClickGuard.isIntercepted can also
        // drop the click before the activity's clear method runs.
        ivClearCommodityName.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.isIntercepted(v)) {
                    return;
                }
                target.clearCommodityName();
            }
        });

        View ivClearCommodityNumber = Utils.findRequiredView(source, ViewIds2.iv_clear_commodity_number, "field 'numberClearImg' and method 'clearCommodityNumber'");
        target.numberClearImg = Utils.castView(ivClearCommodityNumber, ViewIds2.iv_clear_commodity_number, "field 'numberClearImg'", ImageView.class);
        numberClearView = ivClearCommodityNumber;
        ivClearCommodityNumber.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.isIntercepted(v)) {
                    return;
                }
                target.clearCommodityNumber();
            }
        });

        View ivClearCommodityPrice = Utils.findRequiredView(source, ViewIds2.iv_clear_commodity_price, "field 'priceClearImg' and method 'clearCommodityPrice'");
        target.priceClearImg = Utils.castView(ivClearCommodityPrice, ViewIds2.iv_clear_commodity_price, "field 'priceClearImg'", ImageView.class);
        priceClearView = ivClearCommodityPrice;
        ivClearCommodityPrice.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.isIntercepted(v)) {
                    return;
                }
                target.clearCommodityPrice();
            }
        });

        // The remaining fields have no click handling and need only a typed lookup.
        target.editNoticeImg = Utils.findRequiredViewAsType(source, ViewIds2.iv_commodity_edit_notice, "field 'editNoticeImg'", ImageView.class);
        target.photosRecyclerView = Utils.findRequiredViewAsType(source, ViewIds2.rv_commodity_add_photos, "field 'photosRecyclerView'", RecyclerView.class);
        target.photosBacImg = Utils.findRequiredViewAsType(source, ViewIds2.iv_photos_bac, "field 'photosBacImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copying to a local lets this.target be cleared first while the fields stay reachable. A
        // second call then finds null and throws.
        BaseCommodityEditActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleImg = null;
        target.nameRemindTv = null;
        target.numberRemindTv = null;
        target.priceRemindTv = null;
        target.nameEdtTxt = null;
        target.numberEdtTxt = null;
        target.priceEdtTxt = null;
        target.nameClearImg = null;
        target.numberClearImg = null;
        target.priceClearImg = null;
        target.editNoticeImg = null;
        target.photosRecyclerView = null;
        target.photosBacImg = null;

        // Listeners are removed before the references are dropped, so these views stop pointing
        // back at the activity.
        nameClearView.setOnClickListener(null);
        nameClearView = null;
        numberClearView.setOnClickListener(null);
        numberClearView = null;
        priceClearView.setOnClickListener(null);
        priceClearView = null;
    }
}
