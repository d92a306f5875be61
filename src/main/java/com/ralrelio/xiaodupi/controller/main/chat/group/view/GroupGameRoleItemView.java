/*
 * Row view for a ChatGameRole: inflates view_group_game_role_item and binds six views through
 * ButterKnife. setData shows only the text line, hiding llContent and writing the role's name
 * followed by its count in parentheses; the avatar, VIP icon, name and role views are bound but
 * left untouched here.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.model.chat.ChatGameRole;

import unnamed.LayoutIds;

public class GroupGameRoleItemView extends RelativeLayout {
    @BindView(6903)
    public TextView tvContent;
    @BindView(5866)
    public LinearLayout llContent;
    @BindView(6375)
    public RoundedAvatarView roundedUser;
    @BindView(5770)
    public ImageView ivVip;
    @BindView(6983)
    public TextView tvName;
    @BindView(7027)
    public TextView tvRole;

    public GroupGameRoleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_group_game_role_item, this, true);
        ButterKnife.bind(this);
    }

    /**
     * role must be non-null; name "Guard" with num 2 gives "Guard(2)", and a null name prints as
     * "null(2)".
     */
    public void setData(ChatGameRole role) {
        llContent.setVisibility(GONE);
        tvContent.setVisibility(VISIBLE);
        tvContent.setText(role.name + "(" + role.num + ")");
    }
}
