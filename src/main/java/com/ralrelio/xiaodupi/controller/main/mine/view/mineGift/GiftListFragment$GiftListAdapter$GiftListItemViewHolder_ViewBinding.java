/*
 * Binds the four views of one gift grid cell to its view holder by id and clears them on unbind,
 * which works only once. The view holder's constructor runs this binding when it calls
 * ButterKnife.bind.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view.mineGift;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.DPGiftView.DPGiftView;

import unnamed.ViewIds;

public class GiftListFragment$GiftListAdapter$GiftListItemViewHolder_ViewBinding implements Unbinder {
    public GiftListFragment.GiftListAdapter.GiftListItemViewHolder target;

    public GiftListFragment$GiftListAdapter$GiftListItemViewHolder_ViewBinding(
            GiftListFragment.GiftListAdapter.GiftListItemViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the item layout lacks the id or the view has another type.
        target.clRoot = Utils.findRequiredViewAsType(source, ViewIds.cl_root, "field 'clRoot'", ConstraintLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, ViewIds.tv_name, "field 'tvName'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, ViewIds.tv_count, "field 'tvCount'", TextView.class);
        target.dpGiftView = Utils.findRequiredViewAsType(source, ViewIds.dp_gift_view, "field 'dpGiftView'", DPGiftView.class);
    }

    @Override
    public void unbind() {
        GiftListFragment.GiftListAdapter.GiftListItemViewHolder target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.clRoot = null;
        target.tvName = null;
        target.tvCount = null;
        target.dpGiftView = null;
    }
}
