/*
 * Right-hand recommend-friend bubble. Its constructors chain to the three-argument one with null
 * attributes and style 0.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.LayoutIds;

public class ChatRecommendFriendRightView extends ChatRecommendFriendBaseView {
    public ChatRecommendFriendRightView(Context context) {
        this(context, null);
    }

    public ChatRecommendFriendRightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatRecommendFriendRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the right-hand layout; everything else comes from ChatRecommendFriendBaseView.
     */
    @Override
    public int getResId() {
        return LayoutIds.list_item_station_chat_recommend_friend_message_right;
    }
}
