/*
 * Connects GroupGameStartItemView's five view fields and its three click handlers. For delete,
 * decrease and increase, one required lookup both fills the field, through a cast to ScaleButton,
 * and receives a listener, and the view is also kept here so unbind can detach it; the count label
 * and edit area are fields only. Each click passes ButterKnife's debouncing and then
 * ClickGuard.isClickBlocked before calling the matching handler.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class GroupGameStartItemView_ViewBinding implements Unbinder {
    public GroupGameStartItemView target;

    public View deleteView;
    public View decreaseView;
    public View increaseView;

    /**
     * target is final so the three anonymous listeners can capture it; they keep calling it until
     * unbind removes them.
     */
    public GroupGameStartItemView_ViewBinding(final GroupGameStartItemView target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a missing view reports both in
        // the exception.
        view = Utils.findRequiredView(source, ViewIds2.game_start_player_edit_delete, "field 'gameStartPlayerEditDelete' and method 'clickDeletePlayer'");
        // castView reuses the view just found instead of a second lookup; a view that is not a
        // ScaleButton fails here.
        target.gameStartPlayerEditDelete = Utils.castView(view, ViewIds2.game_start_player_edit_delete, "field 'gameStartPlayerEditDelete'", ScaleButton.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // When the guard blocks the click, clickDeletePlayer is not called and the
                // listener receives no delete request.
                if (ClickGuard.isClickBlocked(v)) {
                    return;
                }

                target.clickDeletePlayer();
            }
        });
        view = Utils.findRequiredView(source, ViewIds2.game_start_player_decrease, "field 'gameStartPlayerDecrease' and method 'clickDecreasePlayerNum'");
        target.gameStartPlayerDecrease = Utils.castView(view, ViewIds2.game_start_player_decrease, "field 'gameStartPlayerDecrease'", ScaleButton.class);
        decreaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.isClickBlocked(v)) {
                    return;
                }

                target.clickDecreasePlayerNum();
            }
        });
        // Field-only lookups need no stored view, since no listener has to be removed from them
        // later.
        target.gameStartPlayerNum = Utils.findRequiredViewAsType(source, ViewIds2.game_start_player_num, "field 'gameStartPlayerNum'", TextView.class);
        view = Utils.findRequiredView(source, ViewIds2.game_start_player_increase, "field 'gameStartPlayerIncrease' and method 'clickIncreasePlayerNum'");
        target.gameStartPlayerIncrease = Utils.castView(view, ViewIds2.game_start_player_increase, "field 'gameStartPlayerIncrease'", ScaleButton.class);
        increaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.isClickBlocked(v)) {
                    return;
                }

                target.clickIncreasePlayerNum();
            }
        });
        target.llEditRoot = Utils.findRequiredViewAsType(source, ViewIds2.ll_edit_root, "field 'llEditRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GroupGameStartItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gameStartPlayerEditDelete = null;
        target.gameStartPlayerDecrease = null;
        target.gameStartPlayerNum = null;
        target.gameStartPlayerIncrease = null;
        target.llEditRoot = null;

        // Detaching the listeners drops the callbacks holding target, so a cleared item view stops
        // forwarding clicks.
        deleteView.setOnClickListener(null);
        deleteView = null;
        decreaseView.setOnClickListener(null);
        decreaseView = null;
        increaseView.setOnClickListener(null);
        increaseView = null;
    }
}
