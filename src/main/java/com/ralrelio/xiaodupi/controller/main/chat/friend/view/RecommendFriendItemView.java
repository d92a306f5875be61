/*
 * Shows one recommended friend as an inflated layout whose views are bound through ButterKnife.
 * Tapping the whole item area opens the profile of the user in userId. Tapping the voice icon
 * toggles playback of the voice signature from recommendInfo through the shared VoicePlayer.
 * Callers fill userId and recommendInfo on the public fields. voicePlaying tracks playback and is
 * updated by the player's callback.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.DPButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.im.model.RecommendInfo;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.ChatRouter;
import unnamed.DrawableRes;
import unnamed.LayoutIds;
import unnamed.VoicePlayer;

/**
 * 推荐好友列表item控件
 */
public class RecommendFriendItemView extends RelativeLayout {

    @BindView(6743)
    public RelativeLayout totalView;
    @BindView(5514)
    public RelativeLayout itemSpace;
    @BindView(6741)
    public RelativeLayout topView;
    @BindView(7101)
    public RoundedAvatarView userHeadIV;
    @BindView(6003)
    public VipNameView tvUserName;
    @BindView(7049)
    public XDPTextView tvUserSignature;
    @BindView(5773)
    public ImageView ivVoiceSign;
    @BindView(4821)
    public DPButton addFriendBtn;
    @BindView(6669)
    public XDPTextView tvTagName;
    @BindView(6083)
    public XDPTextView photoTextTV;
    @BindView(6081)
    public ImageView photoImageIV;

    public Context context;
    public boolean voicePlaying = false;
    public String userId;
    public RecommendInfo recommendInfo;

    public RecommendFriendItemView(Context context, AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set before initView, which reads context to obtain the inflater.
        this.context = context;
        initView();
    }

    public final void initView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.recommend_friend_item_view, this, true);
        ButterKnife.bind(this);
    }

    @OnClick(6743)
    public void clickUserHead() {
        ChatRouter.openUserProfile(context, this.userId);
    }

    /**
     * 播放或停止语音签名
     */
    @OnClick(5773)
    public void clickVoiceSign() {
        if (voicePlaying) {
            VoicePlayer.getInstance().stop();
            // Stopping clears voicePlaying at once, so the next tap starts playback again.
            voicePlaying = false;
        } else {
            // With no recommendation or no user info there is nothing to play, so the tap is
            // ignored and voicePlaying stays false.
            if (recommendInfo == null || recommendInfo.getUserInfo() == null) {
                return;
            }
            VoicePlayer.getInstance().play(recommendInfo.getUserInfo().getVoiceContent(), getContext(), new VoicePlayer.VoicePlayListener() {
                @Override
                public void onPlayStateChanged(boolean isPlay) {
                    // The animation background is set again on every state change because an
                    // earlier stop swapped in the static speaker image. The cast on the next line
                    // needs an AnimationDrawable.
                    ivVoiceSign.setBackgroundResource(DrawableRes.animation_mine_voice_sign);
                    AnimationDrawable animationDrawable = (AnimationDrawable) ivVoiceSign.getBackground();
                    if (isPlay)
                        animationDrawable.start();
                    else {
                        animationDrawable.stop();
                        ivVoiceSign.setBackgroundResource(DrawableRes.xz_btn_bofangxiaolaba1);
                    }
                    // The flag follows the state the player reports, not the tap itself.
                    voicePlaying = isPlay;
                }
            });
        }
    }


}
