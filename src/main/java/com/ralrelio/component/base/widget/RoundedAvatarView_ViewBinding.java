/*
 * Finds the avatar's five child views in source by id and assigns them to RoundedAvatarView's
 * fields, throwing if any is missing or of another type. unbind drops the target first and then
 * nulls each field, so the view's references are released and a repeat call throws
 * IllegalStateException.
 */
package com.ralrelio.component.base.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.view.RoundedRelativeLayout;
import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;

import unnamed.ViewIds;

public class RoundedAvatarView_ViewBinding implements Unbinder {
  public RoundedAvatarView target;

  /**
   * Runs inside ButterKnife.bind during the RoundedAvatarView constructor, before updateSizes
   * reads ivUserHead and ivUserHeadBg.
   */
  public RoundedAvatarView_ViewBinding(RoundedAvatarView target, View source) {
    this.target = target;

    target.ivUserHeadBg = Utils.findRequiredViewAsType(source, ViewIds.iv_user_head_bg, "field 'ivUserHeadBg'", ImageView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, ViewIds.iv_user_head, "field 'ivUserHead'", RoundedImageView.class);
    target.rlRedPacket = Utils.findRequiredViewAsType(source, ViewIds.rlRedPacket, "field 'rlRedPacket'", RoundedRelativeLayout.class);
    target.ivRedPacket = Utils.findRequiredViewAsType(source, ViewIds.ivRedPacket, "field 'ivRedPacket'", ImageView.class);
    target.tvGold = Utils.findRequiredViewAsType(source, ViewIds.tv_gold, "field 'tvGold'", TextView.class);
  }

  @Override
  public void unbind() {
    RoundedAvatarView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserHeadBg = null;
    target.ivUserHead = null;
    target.rlRedPacket = null;
    target.ivRedPacket = null;
    target.tvGold = null;
  }
}
