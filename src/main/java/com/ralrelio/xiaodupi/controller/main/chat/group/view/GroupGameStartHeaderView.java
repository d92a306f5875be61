/*
 * A RelativeLayout that inflates its own header layout into itself and exposes the game title
 * field for callers to read or fill; it does nothing else with the field.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.LayoutIds;

/**
 * Header of the game start list with the game's title field.
 */
public class GroupGameStartHeaderView extends RelativeLayout {

    @BindView(5398)
    public EditText gameStartTitleET;

    public GroupGameStartHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflation must come before ButterKnife.bind, since gameStartTitleET is looked up among the
     * views just attached to this layout.
     */
    public final void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_group_game_start_header, this, true);
        ButterKnife.bind(this);
    }
}
