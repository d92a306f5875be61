/*
 * Finds the required avatar view under the given root, stores it on the holder, and clears that
 * field again on unbind. unbind works only once, because the first call nulls the target and a
 * second call throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;

import unnamed.ViewIds2;

public class UserAvatarAdapter$UserAvatarHolder_ViewBinding implements Unbinder {
    public UserAvatarAdapter$UserAvatarHolder target;

    public UserAvatarAdapter$UserAvatarHolder_ViewBinding(UserAvatarAdapter$UserAvatarHolder target, View source) {
        this.target = target;


        target.avatarView = Utils.findRequiredViewAsType(source, ViewIds2.avatar_view, "field 'avatarView'", RoundedAvatarView.class);

    }

    @Override
    public void unbind() {
        UserAvatarAdapter$UserAvatarHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatarView = null;

    }
}
