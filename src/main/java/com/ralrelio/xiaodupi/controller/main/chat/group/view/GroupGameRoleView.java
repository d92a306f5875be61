/*
 * Inflates view_group_game_role into this layout and binds eight views through ButterKnife: an
 * avatar, an ImageView, five TextViews and a CustomGridView. No method here writes content, so
 * everything is set through the public fields once construction has returned. Only the
 * three-argument constructor exists, so it is created in code.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.view.widget.CustomGridView;

import unnamed.LayoutIds;

public class GroupGameRoleView extends RelativeLayout {

    @BindView(6375)
    public RoundedAvatarView roundedUser;
    @BindView(5770)
    public ImageView ivVip;
    @BindView(6983)
    public TextView tvName;
    @BindView(7065)
    public TextView tvTitle;
    @BindView(7060)
    public TextView tvTip;
    @BindView(7001)
    public TextView tvPlayerNumber;
    @BindView(6971)
    public TextView tvMineRole;
    @BindView(5428)
    public CustomGridView gridView;

    public GroupGameRoleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_group_game_role, this, true);
        // Fields stay null until this returns; inflating first is required because the lookups
        // search this view's children.
        ButterKnife.bind(this);
    }

}
