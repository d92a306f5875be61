/*
 * Banner that shows how many new messages arrived and, once wired, scrolls the given
 * IMChatActivity to the bottom when tapped. Every constructor path ends in init, which inflates
 * the layout into this view and binds it.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.controller.main.chat.friend.IMChatActivity;

import unnamed.ClickGuard;
import unnamed.LayoutIds;

public class ChatMessageCountNoticeView
  extends LinearLayout
{
  @BindView(6970)
  public TextView messageCountTV;
  
  public ChatMessageCountNoticeView(Context context)
  {
    this(context, null);
  }
  
  public ChatMessageCountNoticeView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  public ChatMessageCountNoticeView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    init(context);
  }
  
  public final void init(Context context)
  {
    // Inflating with this as the root attaches the layout and returns this, so ButterKnife binds
    // against the view itself.
    ButterKnife.bind(this, LayoutInflater.from(context).inflate(LayoutIds.view_chat_message_count_notice, this));
  }
  
  public void setData(int count)
  {
    // Counts above 999 are capped: 1000 shows "999+条新消息", while 999 shows "999条新消息". Zero and
    // negative values are printed as they are.
    if (count > 999)
    {
      this.messageCountTV.setText("999+条新消息");
      return;
    }
    this.messageCountTV.setText(count + "条新消息");
  }
  
  public void setOnClickEvent(final IMChatActivity activity)
  {
    setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        // Taps the guard rejects do nothing.
        if (ClickGuard.onClick(view)) {
          return;
        }
        activity.scrollToBottom();
      }
    });
  }
}
