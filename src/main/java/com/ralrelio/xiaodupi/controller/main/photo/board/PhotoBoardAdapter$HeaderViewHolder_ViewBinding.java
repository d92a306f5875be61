/*
 * Copies nine views from an inflated board header into the public fields of a
 * PhotoBoardAdapter.HeaderViewHolder, and later nulls them again. The constructor does every
 * lookup up front, so the holder can use its groups and text views as soon as binding returns.
 * unbind undoes this exactly once.
 */
package com.ralrelio.xiaodupi.controller.main.photo.board;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class PhotoBoardAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind. Afterwards it is null, which is how a second unbind is
   * detected.
   */
  public PhotoBoardAdapter.HeaderViewHolder target;

  public PhotoBoardAdapter$HeaderViewHolder_ViewBinding(PhotoBoardAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. Utils.findRequiredViewAsType throws if the id is missing from
    // source or the view is not of the given class, and it names the field in the message.
    target.groupSingleTitle = Utils.findRequiredViewAsType(source, ViewIds2.group_single_title, "field 'groupSingleTitle'", Group.class);
    target.groupBoard1Title = Utils.findRequiredViewAsType(source, ViewIds2.group_board1_title, "field 'groupBoard1Title'", Group.class);
    target.groupBoard2Title = Utils.findRequiredViewAsType(source, ViewIds2.group_board2_title, "field 'groupBoard2Title'", Group.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, ViewIds2.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, ViewIds2.tv_num, "field 'tvNum'", TextView.class);
    target.tvBoard1Title = Utils.findRequiredViewAsType(source, ViewIds2.tv_board1_title, "field 'tvBoard1Title'", TextView.class);
    target.tvBoard1Num = Utils.findRequiredViewAsType(source, ViewIds2.tv_board1_num, "field 'tvBoard1Num'", TextView.class);
    target.tvBoard2Title = Utils.findRequiredViewAsType(source, ViewIds2.tv_board2_title, "field 'tvBoard2Title'", TextView.class);
    target.tvBoard2Num = Utils.findRequiredViewAsType(source, ViewIds2.tv_board2_num, "field 'tvBoard2Num'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoBoardAdapter.HeaderViewHolder target = this.target;
    // The target is read into a local and the field is cleared before any views are touched. A
    // repeated call therefore fails here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupSingleTitle = null;
    target.groupBoard1Title = null;
    target.groupBoard2Title = null;
    target.tvTitle = null;
    target.tvNum = null;
    target.tvBoard1Title = null;
    target.tvBoard1Num = null;
    target.tvBoard2Title = null;
    target.tvBoard2Num = null;
  }
}
