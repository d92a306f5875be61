/*
 * Finds the avatar, content text, warning container and warning text views in the layout and
 * assigns them to ChatTextRightView's fields, after the parent binding has handled the inherited
 * ones. unbind nulls these four fields and then lets the parent binding clear its own. The target
 * reference is dropped first, so a repeated unbind is detected.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.ViewIds2;

public class ChatTextRightView_ViewBinding extends ChatTextBaseView_ViewBinding {
  public ChatTextRightView target;

  public ChatTextRightView_ViewBinding(ChatTextRightView target, View source) {
    super(target, source);

    this.target = target;

    target.avatarView = Utils.findRequiredViewAsType(source, ViewIds2.avatar, "field 'avatarView'", RoundedAvatarView.class);
    target.textView = Utils.findRequiredViewAsType(source, ViewIds2.content_text, "field 'textView'", TextView.class);
    target.warnView = Utils.findRequiredView(source, ViewIds2.warn_view, "field 'warnView'");
    target.tvWarn = Utils.findRequiredViewAsType(source, ViewIds2.tv_warn, "field 'tvWarn'", XDPTextView.class);
  }

  @Override
  public void unbind() {
    ChatTextRightView target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.textView = null;
    target.warnView = null;
    target.tvWarn = null;

    super.unbind();
  }
}
