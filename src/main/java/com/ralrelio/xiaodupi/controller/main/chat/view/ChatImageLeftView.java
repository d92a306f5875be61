/*
 * Left-side image row. It takes all binding and loading from ChatImageBaseView and only names its
 * layout, and its updateMessageStatus override just calls the parent. Unlike the link rows, it has
 * no two-argument constructor.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.LayoutIds;

/**
 * [单图片～聊天－左侧]
 *
 */
public class ChatImageLeftView extends ChatImageBaseView {
    public ChatImageLeftView(Context context) {
        super(context);
    }

    public ChatImageLeftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void updateMessageStatus() {
        super.updateMessageStatus();
    }

    @Override
    public int getResId() {
        return LayoutIds.list_item_station_chat_image_message_left;
    }
}
