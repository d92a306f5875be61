/*
 * Fills SuitViewHolder's name label, root layout and background view from an item view by id,
 * throwing if a view is missing or of the wrong type. unbind nulls the three fields again and
 * rejects a second call with IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.mine.chest.view;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class SuitListAdapter$SuitViewHolder_ViewBinding implements Unbinder {
  public SuitListAdapter.SuitViewHolder target;

  public SuitListAdapter$SuitViewHolder_ViewBinding(SuitListAdapter.SuitViewHolder target, View source) {
    this.target = target;

    target.tvSuitName = Utils.findRequiredViewAsType(source, ViewIds2.tv_suit_name, "field 'tvSuitName'", TextView.class);
    target.clRoot = Utils.findRequiredViewAsType(source, ViewIds2.cl_root, "field 'clRoot'", ConstraintLayout.class);
    // bgView is a plain View field, so it is looked up without a cast.
    target.bgView = Utils.findRequiredView(source, ViewIds2.view_bg, "field 'bgView'");
  }

  @Override
  public void unbind() {
    SuitListAdapter.SuitViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSuitName = null;
    target.clRoot = null;
    target.bgView = null;
  }
}
