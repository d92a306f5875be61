/*
 * Chat row for a recalled message: each constructor inflates its layout into the view and binds
 * timeText.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.LayoutIds;

public class ChatRecallMessageView
  extends LinearLayout
{
  @BindView(5218)
  public TextView timeText;
  
  public ChatRecallMessageView(Context context)
  {
    super(context);
    initView();
  }
  
  public ChatRecallMessageView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    initView();
  }
  
  /**
   * Inflates with attachToRoot set to true, so ButterKnife.bind(this) finds the layout's views
   * under this view.
   */
  public final void initView()
  {
    ((LayoutInflater)getContext().getSystemService("layout_inflater")).inflate(LayoutIds.view_chat_with_draw_item, this, true);
    ButterKnife.bind(this);
  }
}
