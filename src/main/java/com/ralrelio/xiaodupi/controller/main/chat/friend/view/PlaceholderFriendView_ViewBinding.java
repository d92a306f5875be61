/*
 * Attaches PlaceholderFriendView's required bottom view, throwing at bind time if the layout lacks
 * it, and clears that field on unbind. A second unbind throws because target is already null.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class PlaceholderFriendView_ViewBinding implements Unbinder {
  public PlaceholderFriendView target;

  public PlaceholderFriendView_ViewBinding(PlaceholderFriendView target, View source) {
    this.target = target;

    target.placeholderBottom = Utils.findRequiredView(source, ViewIds2.placeholder_bottom, "field 'placeholderBottom'");
  }

  @Override
  public void unbind() {
    PlaceholderFriendView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeholderBottom = null;
  }
}
