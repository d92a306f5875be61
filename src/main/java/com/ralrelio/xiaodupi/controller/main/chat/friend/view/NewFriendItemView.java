/*
 * List row for one friend request. setData copies a Friend into the avatar, name, status button,
 * signature, voice icon and a two-column list of shared events. clickVoiceSign plays or stops that
 * friend's voice content. Fields are bound by ButterKnife in init(), so both methods work only
 * after construction. The friend field links the two paths: setData stores it and clickVoiceSign
 * reads it, while voicePlaying is set by the player's callback and cleared by the stop branch.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.photo.Friend;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.DensityUtils;
import unnamed.DrawableRes;
import unnamed.LayoutIds;
import unnamed.VoicePlayer;

public class NewFriendItemView extends LinearLayout {

    @BindView(4913)
    public ScaleButton btn;

    @BindView(4992)
    public ImageButton btnDelete;
    public Context context;

    @BindView(5206)
    public LinearLayout commonLayout;

    @BindView(5217)
    public LinearLayout contentLayout;
    public Friend friend;

    @BindView(5773)
    public ImageView ivVoiceSign;

    @BindView(5827)
    public LinearLayout leftCommonLayout;

    @BindView(6225)
    public LinearLayout rightCommonLayout;
    public View rootView;

    @BindView(6376)
    public RoundedAvatarView roundedAvatarView;

    @BindView(7049)
    public XDPTextView signTV;

    @BindView(6652)
    public SwipeMenuLayout swipeLayout;

    @BindView(6710)
    public VipNameView titleText;

    @BindView(4834)
    public RelativeLayout allView;

    @BindView(7318)
    public LinearLayout wrapLayout;
    /**
     * Set from the player's listener, not when play is called, so it stays false until playback is
     * reported as started.
     */
    public boolean voicePlaying = false;

    public NewFriendItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public final void init() {
        this.rootView = ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(LayoutIds.list_new_friend_item, this, true);
        ButterKnife.bind(this);
    }

    @OnClick(5773)
    public void clickVoiceSign() {
        // A tap during playback only stops it and does not restart the voice.
        if (this.voicePlaying) {
            VoicePlayer.getInstance().stop();
            this.voicePlaying = false;
            return;
        }
        Friend friend = this.friend;
        if (friend == null || friend.getUserInfo() == null) {
            return;
        }
        VoicePlayer.getInstance().play(this.friend.getUserInfo().getVoiceContent(), getContext(), new VoicePlayer.VoicePlayListener() {
            @Override
            public void onPlayStateChanged(boolean playing) {
                // The animation drawable is set first on every callback, even when stopping, so
                // the cast below always finds an AnimationDrawable.
                NewFriendItemView.this.ivVoiceSign.setBackgroundResource(DrawableRes.animation_mine_voice_sign);
                AnimationDrawable anim = (AnimationDrawable) NewFriendItemView.this.ivVoiceSign.getBackground();
                if (playing) {
                    anim.start();
                } else {
                    anim.stop();
                    // After stopping, the static speaker icon replaces the animation.
                    NewFriendItemView.this.ivVoiceSign.setBackgroundResource(DrawableRes.xz_btn_bofangxiaolaba1);
                }
                NewFriendItemView.this.voicePlaying = playing;
            }
        });
    }

    /**
     * Requires friend.status, getUserInfo() and eventList to be non-null, since each is
     * dereferenced without a check.
     */
    public void setData(Friend data) {
        char c;
        this.friend = data;
        this.roundedAvatarView.bindUserInfo(data.userInfo);
        this.titleText.setUserName(this.friend.userInfo);
        this.titleText.setNamePadding(0, DensityUtils.dip2px(getContext(), 2.0f), 0, DensityUtils.dip2px(getContext(), 2.0f));
        this.btn.setGrayOnDisabled(false);
        String status = this.friend.status;
        // Each hash branch is confirmed with equals on its literal, giving c = 0 for apply, 1 for
        // receive, 2 for reject, and 65535 for anything else.
        int hashCode = status.hashCode();
        if (hashCode != -934710369) {
            if (hashCode != 93029230) {
                if (hashCode == 1082290915 && status.equals("receive")) {
                    c = 1;
                } else {
                    c = 65535;
                }
            } else {
                if (status.equals("apply")) {
                    c = 0;
                } else {
                    c = 65535;
                }
            }
        } else {
            if (status.equals("reject")) {
                c = 2;
            } else {
                c = 65535;
            }
        }
        // apply is the only status that leaves the button clickable. An unmatched status changes
        // neither the enabled state nor the background, so a reused row keeps whatever the
        // previous friend set.
        if (c == 0) {
            this.btn.setEnabled(true);
            this.btn.setBackgroundResource(DrawableRes.new_friend_accept_btn);
        } else if (c == 1) {
            this.btn.setEnabled(false);
            this.btn.setBackgroundResource(DrawableRes.new_friend_added);
        } else if (c == 2) {
            this.btn.setEnabled(false);
            this.btn.setBackgroundResource(DrawableRes.new_friend_refused);
        }
        // An empty or null sign falls back to a fixed placeholder line.
        if (!TextUtils.isEmpty(this.friend.getUserInfo().sign)) {
            this.signTV.setText(this.friend.getUserInfo().sign);
        } else {
            this.signTV.setText("这个家伙很懒，什么也没有写");
        }
        if (!TextUtils.isEmpty(this.friend.getUserInfo().voiceContent)) {
            // The voice icon shows only when there is voice content.
            this.ivVoiceSign.setVisibility(View.VISIBLE);
        } else {
            this.ivVoiceSign.setVisibility(View.GONE);
        }
        if (this.friend.eventList.size() > 0) {
            this.commonLayout.setVisibility(View.VISIBLE);
            // Both columns are cleared first so that rebinding a recycled row does not append to
            // the previous friend's events.
            this.rightCommonLayout.removeAllViews();
            this.leftCommonLayout.removeAllViews();
            for (int i = 0; i < this.friend.eventList.size(); i++) {
                // At most six events are shown, alternating columns: even indices go left and odd
                // ones go right, so five events give left 0, 2, 4 and right 1, 3.
                if (i < 6) {
                    if ((i + 1) % 2 == 0) {
                        this.rightCommonLayout.addView(new FriendCommonEventItemView(this.context, this.friend.eventList.get(i)));
                    } else {
                        this.leftCommonLayout.addView(new FriendCommonEventItemView(this.context, this.friend.eventList.get(i)));
                    }
                }
            }
        } else {
            this.commonLayout.setVisibility(View.GONE);
        }
        // Lays out and redraws again after children were added or removed.
        this.rootView.requestLayout();
        this.rootView.invalidate();
    }
}
