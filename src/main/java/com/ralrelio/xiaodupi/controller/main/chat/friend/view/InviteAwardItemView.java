/*
 * Invite reward row whose get button either claims the reward through a listener or, when the
 * user's score is too low, opens the add-friend page. clickGet reads award, score and listener,
 * and these must be set before the button is tapped. A null award throws, and with enough score a
 * null listener throws.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.model.photo.InviteAward;

import unnamed.LayoutIds;

public class InviteAwardItemView extends RelativeLayout {

    @BindView(R.id.iv_progress)
    public ImageView progressIv;
    @BindView(R.id.tv_progress)
    public TextView progressTv;
    @BindView(R.id.rl_progress)
    public RelativeLayout progressRl;
    @BindView(R.id.iv_decorate)
    public ImageView decorateIv;
    @BindView(R.id.btn_get)
    public ScaleButton getBtn;
    @BindView(R.id.tv_dupi_sugar_amount)
    public TextView dupiSugarAmountTv;
    @BindView(R.id.tv_magic_stone_amount)
    public TextView magicStoneAmountTv;
    @BindView(R.id.tv_invite_friend_amount)
    public TextView inviteFriendAmountTv;
    /**
     * The reward this row offers, and clickGet compares its required score against score.
     */
    public InviteAward award;
    public OnAwardListener listener;
    /**
     * The user's current score. It starts at 0, so until it is set, every reward with a positive
     * required score leads to the add-friend page.
     */
    public int score;


    public InviteAwardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(LayoutIds.invite_award_item_view, this, true);
        ButterKnife.bind(this);
    }

    /**
     * ButterKnife hooks this method to btn_get during bind. Example: score 3 against a required 5
     * opens /chs/AddFriend, while a score of 5 or more calls onAward with this award.
     */
    @OnClick(R.id.btn_get)
    public void clickGet() {
        // not enough score yet: go add friends instead of claiming
        if (score < award.getScore())
            ARouter.getInstance().build("/chs/AddFriend").navigation(getContext());
        else listener.onAward(award);
    }

    /**
     * Replaces any earlier listener, so only one listener receives onAward.
     */
    public void setInviteAwardItemListener(OnAwardListener listener) {

        this.listener = listener;
    }

    /**
     * Callback for claiming a reward, which receives the same InviteAward held in award.
     */
    public interface OnAwardListener {
        void onAward(InviteAward inviteAward);
    }
}
