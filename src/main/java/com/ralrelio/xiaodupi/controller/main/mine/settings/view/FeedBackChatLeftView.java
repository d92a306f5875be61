/*
 * Left-side text bubble for the feedback chat. It supplies the left layout and, after the base
 * class fills the text, sets the left bubble background on it. The shorter constructors chain to
 * the three-argument one with null attributes and style 0.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralrelio.xiaodupi.model.chat.FriendChatItem;

import unnamed.DrawableIds;
import unnamed.LayoutIds;

/**
 * 反馈列表项目左侧
 */
public class FeedBackChatLeftView extends FeedBackChatBaseView {

    public FeedBackChatLeftView(Context context) {
        this(context, null);
    }

    public FeedBackChatLeftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedBackChatLeftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getResId() {
        return LayoutIds.list_item_settings_feedback_left;
    }

    @Override
    public void setData(FriendChatItem data) {
        super.setData(data);
        textView.setBackgroundResource(DrawableIds.lt_item_liaotian_you_duihuakuang);
    }
}
