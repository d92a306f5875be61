/*
 * Binds GroupGameStartHeaderView's gameStartTitleET to the view under
 * ViewIds2.game_start_title_edit and nulls it in unbind; that view must be an EditText or binding
 * fails with an exception.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class GroupGameStartHeaderView_ViewBinding implements Unbinder {
    public GroupGameStartHeaderView target;

    public GroupGameStartHeaderView_ViewBinding(GroupGameStartHeaderView target, View source) {
        this.target = target;

        target.gameStartTitleET = Utils.findRequiredViewAsType(source, ViewIds2.game_start_title_edit, "field 'gameStartTitleET'", EditText.class);
    }

    @Override
    public void unbind() {
        GroupGameStartHeaderView target = this.target;
        // A second unbind throws since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gameStartTitleET = null;
    }
}
