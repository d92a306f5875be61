/*
 * Binds PhotoVoteItemView's roundedAvatarView to the required rounded_user_head view, so a layout
 * without it makes the constructor throw. unbind nulls the field and the target, and calling it
 * again throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;

import unnamed.ViewIds2;

public class PhotoVoteItemView_ViewBinding implements Unbinder {
    public PhotoVoteItemView target;

    public PhotoVoteItemView_ViewBinding(PhotoVoteItemView photoVoteItemView, View view) {
        this.target = photoVoteItemView;
        // findRequiredViewAsType also checks the view's class and throws if it is not a
        // RoundedAvatarView.
        photoVoteItemView.roundedAvatarView = Utils.findRequiredViewAsType(view, ViewIds2.rounded_user_head, "field 'roundedAvatarView'", RoundedAvatarView.class);
    }

    @Override
    public void unbind() {
        PhotoVoteItemView photoVoteItemView = this.target;
        if (photoVoteItemView != null) {
            this.target = null;
            photoVoteItemView.roundedAvatarView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
