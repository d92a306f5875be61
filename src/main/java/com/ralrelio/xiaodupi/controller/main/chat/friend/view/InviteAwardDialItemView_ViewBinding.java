/*
 * Binds awardIv and awardDescribeTv of an InviteAwardDialItemView to their ids in the source view
 * and clears both on unbind. It fails with IllegalStateException if either view is missing or has
 * the wrong type.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds;

public class InviteAwardDialItemView_ViewBinding implements Unbinder {
  public InviteAwardDialItemView target;

  public InviteAwardDialItemView_ViewBinding(InviteAwardDialItemView target, View source) {
    this.target = target;

    target.awardIv = Utils.findRequiredViewAsType(source, ViewIds.iv_award_invite, "field 'awardIv'", ImageView.class);
    target.awardDescribeTv = Utils.findRequiredViewAsType(source, ViewIds.tv_award_describe, "field 'awardDescribeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteAwardDialItemView target = this.target;
    // Unbind may run only once, and a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.awardIv = null;
    target.awardDescribeTv = null;
  }
}
