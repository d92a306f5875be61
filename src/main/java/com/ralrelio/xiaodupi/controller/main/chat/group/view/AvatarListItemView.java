/*
 * Shows one friend's avatar in a list row: construction inflates view_avatar_list_item and binds
 * roundedAvatarView through ButterKnife, after which setData hands that view the friend's avatar
 * border, URL and VIP level.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.model.chat.IMFriend;

import unnamed.LayoutIds;

public class AvatarListItemView extends RelativeLayout {

    @BindView(6376)
    public RoundedAvatarView roundedAvatarView;

    public AvatarListItemView(Context context) {
        this(context, null);
    }

    public AvatarListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_avatar_list_item, this, true);
        // Must follow the inflate call, because the binding looks roundedAvatarView up among the
        // children just added.
        ButterKnife.bind(this);
    }

    public void setData(IMFriend friend) {

        // friend and its getFriend() result must both be non-null; the last argument is always an
        // empty string.
        roundedAvatarView.loadAvatars(friend.getFriend().getAvatarBorder(), friend.getFriend()
                .getAvatarUrl(), friend.getFriend().getVipLevel(), "");
    }
}
