/*
 * Right-hand variant of ChatVoiceBaseView: its three overrides give the base class the right-side
 * list item layout, an animation drawable for the playing state and a static bubble drawable for
 * the not-playing state.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.DrawableRes;
import unnamed.LayoutIds;

/**
 * 我发送的语音
 */
public class ChatVoiceRightView extends ChatVoiceBaseView {

    public ChatVoiceRightView(Context context) {
        super(context);
    }

    public ChatVoiceRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getResId() {
        return LayoutIds.list_item_station_chat_voice_message_right;
    }

    @Override
    public int getVoicePlayingImg() {
        return DrawableRes.animation_chat_voice_right;
    }

    @Override
    public int getVoiceUnPlayingImg() {
        return DrawableRes.talk_image_qipao_right_yuyin3;
    }
}
