/*
 * Incoming voice row that adds the sender name, role label and unread dot to the base voice
 * bubble, and supplies the left-side idle and animated drawables. updateMessageStatus runs the
 * base binding, fills the name through bindUserName and repeats the playing check.
 * refreshReadState shows the dot until the message is read.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrelio.xiaodupi.controller.main.chat.friend.IMChatActivity;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.DrawableRes;
import unnamed.LayoutIds;

public class ChatVoiceLeftView extends ChatVoiceBaseView {
    public ChatVoiceLeftView(Context context) {
        super(context);
    }

    public ChatVoiceLeftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getResId() {
        return LayoutIds.list_item_station_chat_voice_message_left;
    }

    @BindView(6940)
    public VipNameView groupMemberName;

    @BindView(7027)
    public TextView tvRole;

    @BindView(6307)
    public RelativeLayout rlMessage;

    @BindView(6013)
    public ImageView noReadView;

    @Override
    public int getVoicePlayingImg() {
        return DrawableRes.animation_chat_voice_left;
    }

    @Override
    public int getVoiceUnPlayingImg() {
        return DrawableRes.talk_image_qipao_left_yuyin3;
    }

    @Override
    public void updateMessageStatus() {
        super.updateMessageStatus();
        bindUserName(groupMemberName, tvRole);

        // Requires message to be non-null, unlike the base method's guarded block; the playing
        // check is the same as the one in the base.
        setPlaying(!TextUtils.isEmpty(message.getId()) && TextUtils.equals(message.getId(), IMChatActivity.playingVoiceMessageId));
    }

    @Override
    public void refreshReadState() {
        // The base class calls this during binding, on playback start and on clicks, so the dot
        // clears as soon as clickPlayVoice marks the message read.
        if (message.isRead()) {
            noReadView.setVisibility(GONE);
        } else {
            noReadView.setVisibility(VISIBLE);

        }
    }
}
