/*
 * Looks up the previous-nickname text view in a NicknameUpdateView and clears it on unbind, once
 * per binding.
 */
package com.ralrelio.xiaodupi.controller.main.photo.contentView;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.ViewIds2;

public class NicknameUpdateView_ViewBinding implements Unbinder {
  public NicknameUpdateView target;

  public NicknameUpdateView_ViewBinding(NicknameUpdateView target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not an XDPTextView.
    target.previousNicknameTv = Utils.findRequiredViewAsType(source, ViewIds2.tv_previous_nickname, "field 'previousNicknameTv'", XDPTextView.class);
  }

  @Override
  public void unbind() {
    NicknameUpdateView target = this.target;
    // A second unbind throws here, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previousNicknameTv = null;
  }
}
