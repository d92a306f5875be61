/*
 * Inflates a vote item layout into this RelativeLayout, binds its avatar with Butter Knife, and
 * shows a voter's avatar when setData is given a VoteUser. initView runs from the only
 * constructor, so roundedAvatarView is bound before any setData call.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.model.photo.VoteUser;

import unnamed.LayoutIds;

public class PhotoVoteItemView extends RelativeLayout {
    public Context context;
    @BindView(6376)
    public RoundedAvatarView roundedAvatarView;

    public PhotoVoteItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        initView();
    }

    private int getLayoutId() {
        return LayoutIds.photo_vote_item_view;
    }

    public final void initView() {
        ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(getLayoutId(), this, true);
        ButterKnife.bind(this);
    }

    /**
     * Passes the user info straight to the avatar; voteUser must not be null.
     */
    public void setData(VoteUser voteUser) {
        this.roundedAvatarView.bindUserInfo(voteUser.getUserInfo());
    }
}
