/*
 * Binds the two child views of a FriendCommonEventItemView by id and releases them again. The
 * constructor fills the target's fields from the source view, and unbind clears them, after which
 * this binding cannot be used again.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.ViewIds;

public class FriendCommonEventItemView_ViewBinding implements Unbinder {
  public FriendCommonEventItemView target;

  public FriendCommonEventItemView_ViewBinding(FriendCommonEventItemView target, View source) {
    this.target = target;

    target.commomImg = Utils.findRequiredViewAsType(source, ViewIds.common_img, "field 'commomImg'", RelativeLayout.class);
    target.commonTV = Utils.findRequiredViewAsType(source, ViewIds.common_tv, "field 'commonTV'", XDPTextView.class);
  }

  @Override
  public void unbind() {
    FriendCommonEventItemView target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commomImg = null;
    target.commonTV = null;
  }
}
