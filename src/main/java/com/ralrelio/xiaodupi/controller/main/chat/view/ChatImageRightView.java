/*
 * Right-side image row that differs from the left one only in the layout returned by getResId;
 * everything else comes from ChatImageBaseView.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.LayoutIds;

/**
 * [单图片～聊天－右侧]
 *
 */
public class ChatImageRightView extends ChatImageBaseView {
    public ChatImageRightView(Context context) {
        super(context);
    }

    public ChatImageRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getResId() {
        return LayoutIds.list_item_station_chat_image_message_right;
    }
}
