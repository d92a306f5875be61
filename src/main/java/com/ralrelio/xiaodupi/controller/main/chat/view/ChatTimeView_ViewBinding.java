/*
 * Connects ChatTimeView's timeText field to the content text view of its inflated layout and
 * clears that field on unbind; a second unbind throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class ChatTimeView_ViewBinding implements Unbinder {
  public ChatTimeView target;

  public ChatTimeView_ViewBinding(ChatTimeView target, View source) {
    this.target = target;

    // Throws if the view is missing from the layout or is of another type.
    target.timeText = Utils.findRequiredViewAsType(source, ViewIds2.content_text, "field 'timeText'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatTimeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeText = null;
  }
}
