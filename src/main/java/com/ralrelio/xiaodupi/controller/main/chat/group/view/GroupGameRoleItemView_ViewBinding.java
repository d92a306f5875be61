/*
 * Looks up the six views GroupGameRoleItemView declares, by their ViewIds2 ids under source, and
 * stores each in the matching public field; unbind nulls the same six. Every lookup is required,
 * so the layout must contain all six ids with matching types even though setData only uses
 * tvContent and llContent.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;

import unnamed.ViewIds2;

public class GroupGameRoleItemView_ViewBinding implements Unbinder {
    public GroupGameRoleItemView target;

    public GroupGameRoleItemView_ViewBinding(GroupGameRoleItemView target, View source) {
        this.target = target;

        target.tvContent = Utils.findRequiredViewAsType(source, ViewIds2.tv_content, "field 'tvContent'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, ViewIds2.ll_content, "field 'llContent'", LinearLayout.class);
        target.roundedUser = Utils.findRequiredViewAsType(source, ViewIds2.rounded_user, "field 'roundedUser'", RoundedAvatarView.class);
        target.ivVip = Utils.findRequiredViewAsType(source, ViewIds2.iv_vip, "field 'ivVip'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, ViewIds2.tv_name, "field 'tvName'", TextView.class);
        target.tvRole = Utils.findRequiredViewAsType(source, ViewIds2.tv_role, "field 'tvRole'", TextView.class);
    }

    @Override
    public void unbind() {
        GroupGameRoleItemView target = this.target;
        // Calling unbind twice throws here, as target is already null from the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this binding keeps no reference to the view once unbind
        // returns.
        this.target = null;

        target.tvContent = null;
        target.llContent = null;
        target.roundedUser = null;
        target.ivVip = null;
        target.tvName = null;
        target.tvRole = null;
    }
}
