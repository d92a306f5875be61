/*
 * Binds the left and right text views of a PhotoBoardAdapter.ItemViewHolder row and clears them on
 * unbind, in the same way as the header binding.
 */
package com.ralrelio.xiaodupi.controller.main.photo.board;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class PhotoBoardAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public PhotoBoardAdapter.ItemViewHolder target;

  public PhotoBoardAdapter$ItemViewHolder_ViewBinding(PhotoBoardAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Both lookups throw if the row layout lacks the id or if the view found is not a TextView.
    target.tvLeft = Utils.findRequiredViewAsType(source, ViewIds2.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, ViewIds2.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoBoardAdapter.ItemViewHolder target = this.target;
    // A second unbind throws here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvRight = null;
  }
}
