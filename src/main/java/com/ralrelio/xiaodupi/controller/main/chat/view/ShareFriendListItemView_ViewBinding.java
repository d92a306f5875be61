/*
 * Connects a ShareFriendListItemView to the child views of its item layout and later detaches
 * them. The constructor looks up four children by id and stores them in the view's public fields.
 * unbind clears those fields and the stored target, so a second unbind call throws instead of
 * passing silently.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.ViewIds;

public class ShareFriendListItemView_ViewBinding implements Unbinder {
    public ShareFriendListItemView target;

    public ShareFriendListItemView_ViewBinding(ShareFriendListItemView shareFriendListItemView, View view) {
        this.target = shareFriendListItemView;
        // Utils.findRequiredViewAsType throws if the id is missing from the given view or the
        // child has another type, and the quoted field name goes into that error message.
        shareFriendListItemView.roundedAvatarView = Utils.findRequiredViewAsType(view, ViewIds.rounded_user_head, "field 'roundedAvatarView'", RoundedAvatarView.class);
        shareFriendListItemView.tvUserName = Utils.findRequiredViewAsType(view, ViewIds.tv_user_name, "field 'tvUserName'", VipNameView.class);
        shareFriendListItemView.tvTopTitle = Utils.findRequiredViewAsType(view, ViewIds.top_title, "field 'tvTopTitle'", XDPTextView.class);
        shareFriendListItemView.contentLayout = Utils.findRequiredViewAsType(view, ViewIds.content_layout, "field 'contentLayout'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        ShareFriendListItemView shareFriendListItemView = this.target;
        // A null target means unbind already ran, and the exception marks the repeated call.
        if (shareFriendListItemView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        shareFriendListItemView.roundedAvatarView = null;
        shareFriendListItemView.tvUserName = null;
        shareFriendListItemView.tvTopTitle = null;
        shareFriendListItemView.contentLayout = null;
    }
}
