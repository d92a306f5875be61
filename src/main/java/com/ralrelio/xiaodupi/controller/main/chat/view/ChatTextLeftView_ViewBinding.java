/*
 * Looks up the three extra views of ChatTextLeftView in the inflated layout and assigns them to
 * its fields, after the parent binding has filled the inherited ones. unbind nulls these fields
 * first and then lets the parent binding clear its own.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.ViewIds2;

public class ChatTextLeftView_ViewBinding extends ChatTextBaseView_ViewBinding {
  public ChatTextLeftView target;

  public ChatTextLeftView_ViewBinding(ChatTextLeftView target, View source) {
    super(target, source);

    this.target = target;

    target.rlMessage = Utils.findRequiredViewAsType(source, ViewIds2.rl_message, "field 'rlMessage'", RelativeLayout.class);
    target.warnView = Utils.findRequiredView(source, ViewIds2.warn_view, "field 'warnView'");
    target.tvWarn = Utils.findRequiredViewAsType(source, ViewIds2.tv_warn, "field 'tvWarn'", XDPTextView.class);
  }

  @Override
  public void unbind() {
    ChatTextLeftView target = this.target;
    // The target is dropped before the fields are cleared, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMessage = null;
    target.warnView = null;
    target.tvWarn = null;

    super.unbind();
  }
}
