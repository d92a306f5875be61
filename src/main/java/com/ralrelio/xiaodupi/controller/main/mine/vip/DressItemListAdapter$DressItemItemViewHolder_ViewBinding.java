/*
 * Butterknife binder for DressItemListAdapter's row holder. The constructor finds four child views
 * of the row by id, checks their types and stores them in the holder's fields, and unbind clears
 * those fields again. target records the bound holder and is set to null on unbind, so a second
 * unbind throws.
 */
package com.ralrelio.xiaodupi.controller.main.mine.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class DressItemListAdapter$DressItemItemViewHolder_ViewBinding implements Unbinder {

    @Override
    public void unbind() {
        DressItemListAdapter.DressItemItemViewHolder dressItemItemViewHolder = this.target;
        if (dressItemItemViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        dressItemItemViewHolder.clRoot = null;
        dressItemItemViewHolder.tvVip = null;
        dressItemItemViewHolder.tvName1 = null;
        dressItemItemViewHolder.ivImage = null;
    }

    public DressItemListAdapter$DressItemItemViewHolder_ViewBinding(DressItemListAdapter.DressItemItemViewHolder dressItemItemViewHolder, View view) {
        this.target = dressItemItemViewHolder;
        // findRequiredViewAsType throws if the id is not found under view or the found view is not
        // of the given class; the quoted text names the field in that error.
        dressItemItemViewHolder.clRoot = Utils.findRequiredViewAsType(view, ViewIds2.cl_root, "field 'clRoot'", ConstraintLayout.class);
        dressItemItemViewHolder.tvVip = Utils.findRequiredViewAsType(view, ViewIds2.tv_vip, "field 'tvVip'", TextView.class);
        dressItemItemViewHolder.tvName1 = Utils.findRequiredViewAsType(view, ViewIds2.tv_name1, "field 'tvName1'", TextView.class);
        dressItemItemViewHolder.ivImage = Utils.findRequiredViewAsType(view, ViewIds2.iv_image, "field 'ivImage'", ImageView.class);
    }
    public DressItemListAdapter.DressItemItemViewHolder target;
}
