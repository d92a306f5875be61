/*
 * Left-hand message-board view. Its refresh override only delegates to the base, its constructors
 * chain to the three-argument form with null attributes and style 0, and getResId returns the left
 * board layout.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.LayoutIds;

public class MessageBoardLeftView extends MessageBoardBaseView {
    @Override
    public void updateMessageStatus() {
        super.updateMessageStatus();
    }

    public MessageBoardLeftView(Context context) {
        this(context, null);
    }

    public MessageBoardLeftView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MessageBoardLeftView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public int getResId() {
        return LayoutIds.list_item_station_chat_message_board_message_left;
    }
}
