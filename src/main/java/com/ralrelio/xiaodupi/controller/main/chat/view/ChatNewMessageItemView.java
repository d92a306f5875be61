/*
 * Row view that shows a new-message count through NewMessageView and reports taps on its root to a
 * ClickListener. Every constructor ends in initView, which inflates the layout into this view and
 * binds it.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.controller.main.chat.friend.view.NewMessageView;

import unnamed.LayoutIds;

public class ChatNewMessageItemView
  extends RelativeLayout
{
  /**
   * Must be set through setClickListener before the root is tapped, because clickRootView calls it
   * without a null check.
   */
  public ChatNewMessageItemView.ClickListener clickListener;
  public Context context;
  @BindView(5999)
  public NewMessageView newMessageView;
  @BindView(6364)
  public RelativeLayout rootView;
  
  public ChatNewMessageItemView(Context context)
  {
    this(context, null);
  }
  
  public ChatNewMessageItemView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  public ChatNewMessageItemView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    this.context = context;
    initView();
  }
  
  public final void initView()
  {
    ((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(LayoutIds.view_chat_new_message_item, this, true);
    ButterKnife.bind(this);
  }
  
  @OnClick({6364})
  public void clickRootView()
  {
    this.clickListener.onClick();
  }
  
  public void setClickListener(ChatNewMessageItemView.ClickListener listener)
  {
    this.clickListener = listener;
  }
  
  public void setData(int count)
  {
    // The count is passed through unchanged; any capping or formatting is left to NewMessageView.
    this.newMessageView.setNum(count);
  }
  
  /**
   * A no-argument callback; the owner decides what a tap on the row means.
   */
  public static abstract interface ClickListener
  {
    public abstract void onClick();
  }
}
