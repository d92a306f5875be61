/*
 * Fills GroupGamePersonItemView's roundedUser, tvName and tvOrdinal from the source tree by their
 * ViewIds2 ids and clears all three in unbind. ButterKnife.bind in the item view creates this
 * object, and a missing id or a view of the wrong type stops binding with an exception.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;

import unnamed.ViewIds2;

public class GroupGamePersonItemView_ViewBinding implements Unbinder {
    public GroupGamePersonItemView target;

    public GroupGamePersonItemView_ViewBinding(GroupGamePersonItemView target, View source) {
        this.target = target;

        target.roundedUser = Utils.findRequiredViewAsType(source, ViewIds2.rounded_user, "field 'roundedUser'", RoundedAvatarView.class);
        target.tvName = Utils.findRequiredViewAsType(source, ViewIds2.tv_name, "field 'tvName'", TextView.class);
        target.tvOrdinal = Utils.findRequiredViewAsType(source, ViewIds2.tv_ordinal, "field 'tvOrdinal'", TextView.class);
    }

    @Override
    public void unbind() {
        GroupGamePersonItemView target = this.target;
        // Guards against a second unbind, which would find target already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.roundedUser = null;
        target.tvName = null;
        target.tvOrdinal = null;
    }
}
