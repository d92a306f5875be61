/*
 * Binds the incoming voice row's sender name, role label, message container and unread dot, after
 * the parent voice binding has connected the bubble and its click handler. unbind nulls these four
 * fields before the parent clears the rest and removes the click listener; calling it twice throws
 * IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.ViewIds2;

public class ChatVoiceLeftView_ViewBinding extends ChatVoiceBaseView_ViewBinding {
  public ChatVoiceLeftView target;

  public ChatVoiceLeftView_ViewBinding(ChatVoiceLeftView target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its view is missing from the layout or is of another type.
    target.groupMemberName = Utils.findRequiredViewAsType(source, ViewIds2.tv_group_member_name, "field 'groupMemberName'", VipNameView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, ViewIds2.tv_role, "field 'tvRole'", TextView.class);
    target.rlMessage = Utils.findRequiredViewAsType(source, ViewIds2.rl_message, "field 'rlMessage'", RelativeLayout.class);
    target.noReadView = Utils.findRequiredViewAsType(source, ViewIds2.no_read_view, "field 'noReadView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChatVoiceLeftView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupMemberName = null;
    target.tvRole = null;
    target.rlMessage = null;
    target.noReadView = null;

    super.unbind();
  }
}
