/*
 * Connects AvatarListItemView.roundedAvatarView to the view with id ViewIds2.rounded_user_head
 * under source, and nulls that field again in unbind.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;

import unnamed.ViewIds2;

public class AvatarListItemView_ViewBinding implements Unbinder {
    public AvatarListItemView target;

    public AvatarListItemView_ViewBinding(AvatarListItemView target, View source) {
        this.target = target;

        // Throws if that view is missing, so binding never completes with the field left null.
        target.roundedAvatarView = Utils.findRequiredViewAsType(source, ViewIds2.rounded_user_head, "field 'roundedAvatarView'", RoundedAvatarView.class);
    }

    @Override
    public void unbind() {
        AvatarListItemView target = this.target;
        // A second unbind throws, since the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.roundedAvatarView = null;
    }
}
