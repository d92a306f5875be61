/*
 * Binds ShopFriendView's avatar by id, routes its clicks to onViewClicked, and on unbind nulls the
 * field and removes that listener. A single lookup supplies both the field and the view that
 * carries the listener.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class ShopFriendView_ViewBinding implements Unbinder {
  public ShopFriendView target;

  public View avatarView;

  public ShopFriendView_ViewBinding(final ShopFriendView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, ViewIds2.avatar_friend, "field 'avatar' and method 'onViewClicked'");
    target.avatar = Utils.castView(view, ViewIds2.avatar_friend, "field 'avatar'", RoundedAvatarView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      // When ClickGuard.isFastClick returns true the click is dropped, so quick repeated taps do
      // not open the shop twice.
      if (ClickGuard.isFastClick(v)) {
         return;
        }
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShopFriendView target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;

    avatarView.setOnClickListener(null);
    avatarView = null;
  }
}
