package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.view.widget.CustomGridView;

import unnamed.LayoutIds;

/**
 * Panel with a non-scrolling grid of the game's players. It only inflates and binds, so callers
 * fill the grid.
 */
public class GroupGamePersonView extends RelativeLayout {

    @BindView(5428)
    public CustomGridView gridView;

    public GroupGamePersonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_group_game_person, this, true);
        ButterKnife.bind(this);
    }
}
