/*
 * Row of a share list that shows either a section title or a single friend or conversation entry
 * with a name and an avatar. Each of the three fill methods gives the title and the entry block
 * opposite visibility, so a reused row shows only what the last call filled. The row inflates and
 * binds its own layout in the constructor.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.im.model.DPConversation;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.IConversationTarget;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.LayoutIds;

public class ShareFriendListItemView extends RelativeLayout {

    public Context context;
    @BindView(7069)
    public VipNameView tvUserName;
    @BindView(6376)
    public RoundedAvatarView roundedAvatarView;
    @BindView(5217)
    public ConstraintLayout contentLayout;

    @BindView(6740)
    public XDPTextView tvTopTitle;

    /**
     * Id of the entry last filled through bind or setData(conversation); setData with a title
     * leaves it unchanged.
     */
    public String targetId;

    public ShareFriendListItemView(Context context) {
        this(context, null);
    }

    public ShareFriendListItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareFriendListItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set before initView, which uses context to get the inflater.
        this.context = context;
        initView();
    }

    public final void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the layout's views go under this row before ButterKnife binds
        // them.
        inflater.inflate(LayoutIds.list_item_share, this, true);
        ButterKnife.bind(this);
    }
    public void bind(String targetId, String userName, String avatarBorder, String avatarHead, boolean vipLevel, String vipArror, int voicePort) {
        this.targetId = targetId;
        //设置vipName控件的显示
        tvUserName.setVipName(vipLevel, userName);
        // When voicePort is non-zero, the last avatar argument is an empty string; when voicePort
        // is 0, vipArror is passed.
        roundedAvatarView.loadAvatars(avatarBorder, avatarHead, vipLevel, voicePort != 0 ? "" : vipArror);
        contentLayout.setVisibility(VISIBLE);
        tvTopTitle.setVisibility(GONE);
    }

    public void setData(DPConversation conversation){
        this.targetId = conversation.getTargetId();
        final IConversationTarget target = conversation.getTarget();

        // With a null target, the name and avatar are not touched and keep what the row showed
        // before, though the entry block is still made visible.
        if(target != null){
            // Friends take their name from their user info; other targets use their VIP level and
            // conversation name.
            if(target instanceof DPFriend){
                DPFriend friend = (DPFriend) target;
                tvUserName.setUserName(friend.getUserInfo());
            }else{
                tvUserName.setVipName(target.getVipLevel(), target.getConvName());
            }
            // Unlike bind, this call always passes an empty string as the last avatar argument.
            roundedAvatarView.loadAvatars(target.getConvAvatarBorder(), target.getConvImage(), target.getVipLevel(), "");
        }
        contentLayout.setVisibility(VISIBLE);
        tvTopTitle.setVisibility(GONE);
    }

    public void setData(String topTitle){
        // Title mode: only the title is shown, and targetId keeps its earlier value.
        tvTopTitle.setText(topTitle);
        tvTopTitle.setVisibility(VISIBLE);
        contentLayout.setVisibility(GONE);
    }
}
