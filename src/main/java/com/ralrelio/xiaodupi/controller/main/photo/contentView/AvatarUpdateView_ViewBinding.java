/*
 * Wires the avatar image inside AvatarUpdateView. It stores the view in avatarIv and routes its
 * taps to clickAvatar. unbind removes the listener and drops both references.
 */
package com.ralrelio.xiaodupi.controller.main.photo.contentView;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.mine.RoundImageView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class AvatarUpdateView_ViewBinding implements Unbinder {
  public AvatarUpdateView target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  public View avatarView;

  public AvatarUpdateView_ViewBinding(final AvatarUpdateView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, ViewIds2.iv_change_avatar, "field 'avatarIv' and method 'clickAvatar'");
    target.avatarIv = Utils.castView(view, ViewIds2.iv_change_avatar, "field 'avatarIv'", RoundImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // A tap that ClickGuard counts as a repeat is dropped, in addition to the debouncing the
        // listener base class applies.
        if(ClickGuard.isRepeatClick(v)) return;
        target.clickAvatar();
      }
    });
  }

  @Override
  public void unbind() {
    AvatarUpdateView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIv = null;

    // After this, taps on the view no longer reach the detached AvatarUpdateView.
    avatarView.setOnClickListener(null);
    avatarView = null;
  }
}
