/*
 * Right-side link card, built the same way as the left one through chained constructors. getResId
 * returns the right-hand layout, and the card background still comes from the sender check in the
 * parent.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.LayoutIds;

/**
 * 聊天 图文分享 右边视图
 */
public class ChatLinkRightView extends ChatLinkBaseView {
    public ChatLinkRightView(Context context) {
        this(context, null);
    }

    public ChatLinkRightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatLinkRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getResId() {
        return LayoutIds.list_item_station_chat_link_message_right;
    }
}
