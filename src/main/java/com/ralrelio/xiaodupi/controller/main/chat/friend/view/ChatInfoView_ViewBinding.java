/*
 * ButterKnife binder for ChatInfoView. The constructor looks up the content text view in source
 * and assigns it to the target's field, failing if the view is absent or of the wrong type. unbind
 * clears that field and the stored target, so a second unbind throws.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class ChatInfoView_ViewBinding implements Unbinder {
  public ChatInfoView target;

  public ChatInfoView_ViewBinding(ChatInfoView target, View source) {
    this.target = target;

    target.contentTextView = Utils.findRequiredViewAsType(source, ViewIds2.content_text, "field 'contentTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTextView = null;
  }
}
