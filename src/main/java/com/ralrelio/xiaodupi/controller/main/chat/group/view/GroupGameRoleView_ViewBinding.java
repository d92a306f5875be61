/*
 * Fills the eight view fields of GroupGameRoleView from the source tree, one required lookup per
 * ViewIds2 id, and nulls the same eight on unbind. Fields are assigned in declaration order, so if
 * an id is missing the ones after it stay unset and the exception names the failing field through
 * its description string.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.view.widget.CustomGridView;

import unnamed.ViewIds2;

public class GroupGameRoleView_ViewBinding implements Unbinder {
    public GroupGameRoleView target;

    public GroupGameRoleView_ViewBinding(GroupGameRoleView target, View source) {
        this.target = target;

        target.roundedUser = Utils.findRequiredViewAsType(source, ViewIds2.rounded_user, "field 'roundedUser'", RoundedAvatarView.class);
        target.ivVip = Utils.findRequiredViewAsType(source, ViewIds2.iv_vip, "field 'ivVip'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, ViewIds2.tv_name, "field 'tvName'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, ViewIds2.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, ViewIds2.tv_tip, "field 'tvTip'", TextView.class);
        target.tvPlayerNumber = Utils.findRequiredViewAsType(source, ViewIds2.tv_player_number, "field 'tvPlayerNumber'", TextView.class);
        target.tvMineRole = Utils.findRequiredViewAsType(source, ViewIds2.tv_mine_role, "field 'tvMineRole'", TextView.class);
        // A view of any type other than CustomGridView under this id fails the cast.
        target.gridView = Utils.findRequiredViewAsType(source, ViewIds2.gridview, "field 'gridView'", CustomGridView.class);
    }

    @Override
    public void unbind() {
        GroupGameRoleView target = this.target;
        // A repeated unbind throws because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this every bound field reads null, so any access to them before another bind gets
        // null.
        target.roundedUser = null;
        target.ivVip = null;
        target.tvName = null;
        target.tvTitle = null;
        target.tvTip = null;
        target.tvPlayerNumber = null;
        target.tvMineRole = null;
        target.gridView = null;
    }
}
