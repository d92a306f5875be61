/*
 * Binds ChatMessageCountNoticeView's count TextView from the source view by id and clears it on
 * unbind; a second unbind throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class ChatMessageCountNoticeView_ViewBinding
  implements Unbinder
{
  public ChatMessageCountNoticeView target;
  
  public ChatMessageCountNoticeView_ViewBinding(ChatMessageCountNoticeView target, View source)
  {
    this.target = target;
    // findRequiredViewAsType fails at bind time if the view is absent or is not a TextView.
    target.messageCountTV = Utils.findRequiredViewAsType(source, ViewIds2.tv_message_count, "field 'messageCountTV'", TextView.class);
  }
  
  @Override
  public void unbind()
  {
    ChatMessageCountNoticeView boundTarget = this.target;
    if (boundTarget != null)
    {
      this.target = null;
      boundTarget.messageCountTV = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
