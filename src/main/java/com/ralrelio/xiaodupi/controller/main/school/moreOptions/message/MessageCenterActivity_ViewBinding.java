/*
 * Looks up the message center's tab group, the user and system radio buttons and their two tip
 * images in a source view, assigning each to MessageCenterActivity. unbind reverses this by
 * nulling all five fields, and it may run once per binding.
 */
package com.ralrelio.xiaodupi.controller.main.school.moreOptions.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  public MessageCenterActivity target;

  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a layout lacking any of these ids, or holding a different view
    // type, makes construction throw and leaves the later fields unassigned.
    target.rgTab = Utils.findRequiredViewAsType(source, ViewIds2.rg_tab, "field 'rgTab'", RadioGroup.class);
    target.rbUser = Utils.findRequiredViewAsType(source, ViewIds2.rb_user, "field 'rbUser'", RadioButton.class);
    target.rbSystem = Utils.findRequiredViewAsType(source, ViewIds2.rb_system, "field 'rbSystem'", RadioButton.class);
    target.ivSystemTip = Utils.findRequiredViewAsType(source, ViewIds2.iv_system_tip, "field 'ivSystemTip'", ImageView.class);
    target.ivUserTip = Utils.findRequiredViewAsType(source, ViewIds2.iv_user_tip, "field 'ivUserTip'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgTab = null;
    target.rbUser = null;
    target.rbSystem = null;
    target.ivSystemTip = null;
    target.ivUserTip = null;
  }
}
