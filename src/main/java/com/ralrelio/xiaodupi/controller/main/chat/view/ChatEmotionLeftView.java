/*
 * Incoming-message version of the emotion bubble. It picks the left layout, adds an unread red
 * dot, and on every status update syncs the play button with the globally playing message id.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.ralrelio.xiaodupi.controller.main.chat.friend.IMChatActivity;

import unnamed.LayoutIds;
import unnamed.ViewIds2;

/**
 * IM聊天界面 合成动图消息左视图
 */

public class ChatEmotionLeftView extends ChatEmotionBaseView {

    /* 未读的小红点 */
    @BindView(ViewIds2.no_read_view)
    public ImageView noReadView;

    public ChatEmotionLeftView(Context context) {
        super(context);
    }

    public ChatEmotionLeftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getResId() {
        return LayoutIds.list_item_station_chat_gif_message_left;
    }

    @Override
    public void updateMessageStatus() {
        super.updateMessageStatus();

        String msgId = message.getId();
        // Example: with playingVoiceMessageId "a", the bubble for "a" animates and all others show
        // the still icon; an empty id never matches.
        updatePlayButton(!TextUtils.isEmpty(msgId) && TextUtils.equals(msgId, IMChatActivity.playingVoiceMessageId)); // 看语音是否正在播放
    }

    /**
     * The dot shows only while the message is unread and has a voice URL; playVoice sets the read
     * flag before calling this, so the first play hides it.
     */
    @Override
    public void onPlayStarted() {
        // 小红点
        noReadView.setVisibility(message.isRead() || TextUtils.isEmpty(voiceUrl) ? View.GONE : View.VISIBLE); // 已读后消失
    }
}
