/*
 * Binds ChatRecallMessageView's timeText to the view with id content_text and clears it on unbind;
 * a second unbind throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class ChatRecallMessageView_ViewBinding
  implements Unbinder
{
  public ChatRecallMessageView target;
  
  public ChatRecallMessageView_ViewBinding(ChatRecallMessageView target, View source)
  {
    this.target = target;
    // Fails at bind time if the layout has no content_text TextView.
    target.timeText = Utils.findRequiredViewAsType(source, ViewIds2.content_text, "field 'timeText'", TextView.class);
  }
  
  @Override
  public void unbind()
  {
    ChatRecallMessageView boundTarget = this.target;
    if (boundTarget != null)
    {
      this.target = null;
      boundTarget.timeText = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
