/*
 * Looks up the eleven @BindView fields of a FriendListItemView in the given source view and clears
 * them on unbind. Each lookup throws IllegalStateException naming the field if the id is missing
 * or the view has another type. The inflated layout must therefore contain every id listed here
 * with a matching class.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.ViewIds;

public class FriendListItemView_ViewBinding implements Unbinder {
  public FriendListItemView target;

  public FriendListItemView_ViewBinding(FriendListItemView target, View source) {
    this.target = target;

    target.separateLine = Utils.findRequiredView(source, ViewIds.separate_line, "field 'separateLine'");
    target.titleText = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'titleText'", VipNameView.class);
    target.subTitleFirst = Utils.findRequiredViewAsType(source, ViewIds.sub_title_first, "field 'subTitleFirst'", TextView.class);
    target.subTitleSecond = Utils.findRequiredViewAsType(source, ViewIds.sub_title_second, "field 'subTitleSecond'", TextView.class);
    target.roundedAvatarView = Utils.findRequiredViewAsType(source, ViewIds.rounded_user_head, "field 'roundedAvatarView'", RoundedAvatarView.class);
    target.ivStar = Utils.findRequiredViewAsType(source, ViewIds.iv_star, "field 'ivStar'", ImageView.class);
    // The field name arrowIV maps to the id iv_friend_list_arrow, so renaming either one must keep
    // this pairing.
    target.arrowIV = Utils.findRequiredViewAsType(source, ViewIds.iv_friend_list_arrow, "field 'arrowIV'", ImageView.class);
    target.tvRelation = Utils.findRequiredViewAsType(source, ViewIds.tv_relation, "field 'tvRelation'", TextView.class);
    target.llIntimate = Utils.findRequiredViewAsType(source, ViewIds.ll_intimate, "field 'llIntimate'", LinearLayout.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, ViewIds.iv_check, "field 'ivCheck'", ImageView.class);
    // ivShiftOut must be a ScaleButton in the layout despite its iv prefix.
    target.ivShiftOut = Utils.findRequiredViewAsType(source, ViewIds.iv_shift_out, "field 'ivShiftOut'", ScaleButton.class);
  }

  @Override
  public void unbind() {
    FriendListItemView target = this.target;
    // A cleared binding refuses a second unbind, and the reference is dropped before the view
    // fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.separateLine = null;
    target.titleText = null;
    target.subTitleFirst = null;
    target.subTitleSecond = null;
    target.roundedAvatarView = null;
    target.ivStar = null;
    target.arrowIV = null;
    target.tvRelation = null;
    target.llIntimate = null;
    target.ivCheck = null;
    target.ivShiftOut = null;
  }
}
