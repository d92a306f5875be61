/*
 * Binds GiftListFragment's RecyclerView field from the source view and clears it on unbind.
 * Unbinding twice throws.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view.mineGift;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds;

public class GiftListFragment_ViewBinding implements Unbinder {
    public GiftListFragment target;

    public GiftListFragment_ViewBinding(GiftListFragment target, View source) {
        this.target = target;

        // Throws at bind time if rv_gift_list is missing or is not a RecyclerView.
        target.rvGiftList = Utils.findRequiredViewAsType(source, ViewIds.rv_gift_list, "field 'rvGiftList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GiftListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvGiftList = null;
    }
}
