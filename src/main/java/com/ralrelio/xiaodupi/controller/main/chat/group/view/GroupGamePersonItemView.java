/*
 * Inflates view_group_game_person_item into this layout and binds an ordinal label, an avatar and
 * a name label through ButterKnife; no method here writes to them, so any content has to be set
 * through the public fields. Only the three-argument constructor is declared, so instances are
 * built in code rather than from an XML tag.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.RoundedAvatarView;

import unnamed.LayoutIds;

public class GroupGamePersonItemView extends RelativeLayout {

    @BindView(6996)
    public TextView tvOrdinal;
    @BindView(6375)
    public RoundedAvatarView roundedUser;
    @BindView(6983)
    public TextView tvName;

    public GroupGamePersonItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    public final void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_group_game_person_item, this, true);
        ButterKnife.bind(this);
    }

}
