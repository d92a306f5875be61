/*
 * Outgoing-message version of the emotion bubble. It only picks the right layout, so it has no
 * unread dot and keeps the base class's empty onPlayStarted.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.LayoutIds;

/**
 * IM聊天界面 合成动图消息右视图
 */

public class ChatEmotionRightView extends ChatEmotionBaseView {

    public ChatEmotionRightView(Context context) {
        super(context);
    }

    public ChatEmotionRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getResId() {
        return LayoutIds.list_item_station_chat_gif_message_right;
    }
}
