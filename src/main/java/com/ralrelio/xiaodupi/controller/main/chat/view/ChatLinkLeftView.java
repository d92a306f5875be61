/*
 * Left-side link card. The one- and two-argument constructors chain down to ChatLinkBaseView with
 * null attributes and style 0, and only the layout id is its own.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.LayoutIds;

/**
 * 聊天 图文分享 左边视图
 */
public class ChatLinkLeftView extends ChatLinkBaseView {
    public ChatLinkLeftView(Context context) {
        this(context, null);
    }

    public ChatLinkLeftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatLinkLeftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds nothing beyond the parent's update.
     */
    @Override
    public void updateMessageStatus() {
        super.updateMessageStatus();
    }

    @Override
    public int getResId() {
        return LayoutIds.list_item_station_chat_link_message_left;
    }
}
