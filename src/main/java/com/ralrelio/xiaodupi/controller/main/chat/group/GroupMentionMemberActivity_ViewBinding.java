/*
 * Binds the views of GroupMentionMemberActivity to its fields and later clears them. The
 * constructor looks up each view by id inside the given source view, checks its type, and writes
 * it into the matching activity field. unbind nulls those same fields, and it can run only once.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds;

public class GroupMentionMemberActivity_ViewBinding implements Unbinder {
    private GroupMentionMemberActivity target;

    public GroupMentionMemberActivity_ViewBinding(GroupMentionMemberActivity target, View source) {
        this.target = target;

        // Each lookup is required. A missing id or a view of another type fails here, and the
        // quoted field name appears in that error message.
        target.titleIV = Utils.findRequiredViewAsType(source, ViewIds.title_img, "field 'titleIV'", ImageView.class);
        target.searchET = Utils.findRequiredViewAsType(source, ViewIds.et_search, "field 'searchET'", EditText.class);
        target.searchMarkLL = Utils.findRequiredViewAsType(source, ViewIds.ll_search_mark, "field 'searchMarkLL'", LinearLayout.class);
        target.friendListRV = Utils.findRequiredViewAsType(source, ViewIds.rv_friend_list, "field 'friendListRV'", RecyclerView.class);
        target.noSearchDataTV = Utils.findRequiredViewAsType(source, ViewIds.tv_no_search_data, "field 'noSearchDataTV'", TextView.class);
    }

    @Override
    public void unbind() {
        GroupMentionMemberActivity target = this.target;
        // A second unbind call is rejected, because the first call already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleIV = null;
        target.searchET = null;
        target.searchMarkLL = null;
        target.friendListRV = null;
        target.noSearchDataTV = null;
    }
}
