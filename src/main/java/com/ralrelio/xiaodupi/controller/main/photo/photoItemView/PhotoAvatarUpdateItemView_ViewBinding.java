/*
 * Binds avatarUpdateView on top of the base item bindings and clears it again in unbind.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoItemView;

import android.view.View;

import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.controller.main.photo.contentView.AvatarUpdateView;

import unnamed.ViewIds2;

public class PhotoAvatarUpdateItemView_ViewBinding extends PhotoBaseItemView_ViewBinding {
    public PhotoAvatarUpdateItemView target;

    public PhotoAvatarUpdateItemView_ViewBinding(PhotoAvatarUpdateItemView target, View source) {
        // The base binding runs first. The avatar view is then looked up as a required view, so
        // ButterKnife throws if the layout lacks it.
        super(target, source);
        this.target = target;
        target.avatarUpdateView = Utils.findRequiredViewAsType(source, ViewIds2.view_avatar_update, "field 'avatarUpdateView'", AvatarUpdateView.class);
    }

    @Override
    public void unbind() {
        PhotoAvatarUpdateItemView target = this.target;
        if (target != null) {
            // Clearing target first makes a second unbind reach the IllegalStateException below;
            // the base fields are cleared by super.unbind.
            this.target = null;
            target.avatarUpdateView = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
