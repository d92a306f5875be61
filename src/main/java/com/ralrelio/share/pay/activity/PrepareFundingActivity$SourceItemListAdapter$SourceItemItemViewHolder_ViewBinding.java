/*
 * Connects a channel tile's view holder to its two child views: the constructor finds them in the
 * item view and stores them on the holder, and unbind clears them again.
 */
package com.ralrelio.share.pay.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.IdRes2;

public class PrepareFundingActivity$SourceItemListAdapter$SourceItemItemViewHolder_ViewBinding implements Unbinder {
    public PrepareFundingActivity.SourceItemListAdapter.SourceItemItemViewHolder target;

    public PrepareFundingActivity$SourceItemListAdapter$SourceItemItemViewHolder_ViewBinding(PrepareFundingActivity.SourceItemListAdapter.SourceItemItemViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the item view lacks either id or
        // holds a view of another type.
        target.ivBg = Utils.findRequiredViewAsType(source, IdRes2.iv_bg, "field 'ivBg'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, IdRes2.tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    public void unbind() {
        PrepareFundingActivity.SourceItemListAdapter.SourceItemItemViewHolder target = this.target;
        // A second unbind call throws, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBg = null;
        target.tvName = null;
    }
}
