/*
 * Adds the unread-dot binding on top of the base emotion binding and clears it on unbind before
 * the base fields are cleared.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class ChatEmotionLeftView_ViewBinding extends ChatEmotionBaseView_ViewBinding {
  /**
   * This is kept apart from the base target field because the base unbind nulls that field itself.
   */
  public ChatEmotionLeftView leftTarget;

  public ChatEmotionLeftView_ViewBinding(ChatEmotionLeftView target, View source) {
    super(target, source);

    this.leftTarget = target;

    target.noReadView = Utils.findRequiredViewAsType(source, ViewIds2.no_read_view, "field 'noReadView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChatEmotionLeftView target = this.leftTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.leftTarget = null;

    target.noReadView = null;

    // The base unbind runs after the dot field is cleared and throws if it has already run.
    super.unbind();
  }
}
