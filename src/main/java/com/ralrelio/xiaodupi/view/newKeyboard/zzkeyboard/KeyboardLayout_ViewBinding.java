/*
 * Assigns KeyboardLayout's two ButterKnife-bound views by id and clears them again on unbind.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class KeyboardLayout_ViewBinding implements Unbinder {
  public KeyboardLayout target;

  public KeyboardLayout_ViewBinding(KeyboardLayout target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, so the
    // inflated layout must contain both.
    target.viewKeyboard = Utils.findRequiredViewAsType(source, ViewIds2.keyboard_id_keyboard, "field 'viewKeyboard'", NewKeyboardView.class);
    target.keyboardBottomPanel = Utils.findRequiredViewAsType(source, ViewIds2.keyboard_id_bottom_panel, "field 'keyboardBottomPanel'", KeyboardBottomPanel.class);
  }

  @Override
  public void unbind() {
    KeyboardLayout target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewKeyboard = null;
    target.keyboardBottomPanel = null;
  }
}
