/*
 * Extends the parent row binding with the contentLayout field. The constructor lets
 * FriendListItemView_ViewBinding bind the inherited views first, then looks up content_layout,
 * which must exist and be a LinearLayout.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.controller.main.chat.friend.view.FriendListItemView_ViewBinding;

import unnamed.ResIds;

public class GroupMentionMemberItemView_ViewBinding extends FriendListItemView_ViewBinding {
    /**
     * Kept apart from the parent binding's target, so unbind can detect a second call and clear
     * only this class's field.
     */
    public GroupMentionMemberItemView target3;

    public GroupMentionMemberItemView_ViewBinding(GroupMentionMemberItemView target, View source) {
        super(target, source);

        this.target3 = target;

        target.contentLayout = Utils.findRequiredViewAsType(
                source, ResIds.content_layout, "field 'contentLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GroupMentionMemberItemView target = this.target3;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target3 = null;

        target.contentLayout = null;

        // The subclass field is cleared before super.unbind clears the inherited ones.
        super.unbind();
    }
}
