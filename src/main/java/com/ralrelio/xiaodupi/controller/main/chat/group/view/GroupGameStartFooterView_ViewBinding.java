/*
 * Binds GroupGameStartFooterView's button image and player-count label, and attaches click
 * listeners to two further views that call clickAddPlayer and clickShowPlayer on the target. Those
 * two views are kept here, not on the target, so unbind can detach their listeners. Each click
 * first passes ButterKnife's debouncing and then ClickGuard.isClickBlocked before reaching the
 * target.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class GroupGameStartFooterView_ViewBinding implements Unbinder {
    public GroupGameStartFooterView target;

    public View addPlayerView;
    public View showPlayerView;

    /**
     * target is final because the anonymous listeners capture it and keep calling it until unbind
     * removes them.
     */
    public GroupGameStartFooterView_ViewBinding(final GroupGameStartFooterView target, View source) {
        this.target = target;

        target.gameStartPlayerShowBtn = Utils.findRequiredViewAsType(source, ViewIds2.game_start_player_show_btn, "field 'gameStartPlayerShowBtn'", ImageView.class);
        target.gameStartPlayerNum = Utils.findRequiredViewAsType(source, ViewIds2.game_start_total_num, "field 'gameStartPlayerNum'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, ViewIds2.game_start_player_add, "method 'clickAddPlayer'");
        addPlayerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // A blocked click returns before the handler, so clickAddPlayer never sees it.
                if (ClickGuard.isClickBlocked(v)) {
                    return;
                }

                target.clickAddPlayer();
            }
        });
        view = Utils.findRequiredView(source, ViewIds2.game_start_player_show_layout, "method 'clickShowPlayer'");
        showPlayerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.isClickBlocked(v)) {
                    return;
                }

                target.clickShowPlayer();
            }
        });
    }

    @Override
    public void unbind() {
        GroupGameStartFooterView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gameStartPlayerShowBtn = null;
        target.gameStartPlayerNum = null;

        // Removing the listeners drops the callbacks that hold target; otherwise a show click
        // would still reach clickShowPlayer, whose button field is now null.
        addPlayerView.setOnClickListener(null);
        addPlayerView = null;
        showPlayerView.setOnClickListener(null);
        showPlayerView = null;
    }
}
