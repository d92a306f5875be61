/*
 * Binds the nine annotated fields of CreateDiscussionGroupActivity to views under the given root
 * and connects the right_btn view to rightBtnClick. The activity's ButterKnife.bind call is what
 * gets these fields filled, so every later use of them depends on this constructor having run.
 * unbind reverses the work and may run only once.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.controller.main.chat.group.view.AddGroupMemberNoticeView;
import com.ralrelio.xiaodupi.controller.main.chat.group.view.SearchBoxView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class CreateDiscussionGroupActivity_ViewBinding implements Unbinder {
    public CreateDiscussionGroupActivity target;
    public View rightBtnView;

    public CreateDiscussionGroupActivity_ViewBinding(final CreateDiscussionGroupActivity createDiscussionGroupActivity, View view) {
        this.target = createDiscussionGroupActivity;
        // Each lookup throws when its id is missing or the view has another type, with the quoted
        // field name in the message, so a layout change surfaces at bind time.
        createDiscussionGroupActivity.titleIV = Utils.findRequiredViewAsType(view, ViewIds2.title_img, "field 'titleIV'", ImageView.class);
        createDiscussionGroupActivity.friendListRV = Utils.findRequiredViewAsType(view, ViewIds2.rv_friend_list, "field 'friendListRV'", RecyclerView.class);
        createDiscussionGroupActivity.selectMemberRV = Utils.findRequiredViewAsType(view, ViewIds2.rv_already_add_member, "field 'selectMemberRV'", RecyclerView.class);
        // AddGroupMemberNoticeView and SearchBoxView are custom view classes, so the layout must
        // declare those exact types for the type check to pass.
        createDiscussionGroupActivity.addGroupMemberNoticeView = Utils.findRequiredViewAsType(view, ViewIds2.view_add_member_notice, "field 'addGroupMemberNoticeView'", AddGroupMemberNoticeView.class);
        createDiscussionGroupActivity.noSearchDataTV = Utils.findRequiredViewAsType(view, ViewIds2.tv_no_search_data, "field 'noSearchDataTV'", TextView.class);
        createDiscussionGroupActivity.addMemberNum = Utils.findRequiredViewAsType(view, ViewIds2.tv_add_member_num, "field 'addMemberNum'", TextView.class);
        createDiscussionGroupActivity.searchBoxView = Utils.findRequiredViewAsType(view, ViewIds2.view_search_box, "field 'searchBoxView'", SearchBoxView.class);
        createDiscussionGroupActivity.rlHeader = Utils.findRequiredViewAsType(view, ViewIds2.rl_header, "field 'rlHeader'", RelativeLayout.class);
        createDiscussionGroupActivity.rlListHead = Utils.findRequiredViewAsType(view, ViewIds2.rl_list_head, "field 'rlListHead'", RelativeLayout.class);
        View findRequiredView = Utils.findRequiredView(view, ViewIds2.right_btn, "method 'rightBtnClick'");
        // Kept so unbind can remove the listener.
        this.rightBtnView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Two filters run before rightBtnClick: Butter Knife's debouncing of rapid
                // repeats, then ClickGuard.isClickBlocked. Only a click that passes both can start
                // group creation.
                if (ClickGuard.isClickBlocked(view)) {
                    return;
                }
                createDiscussionGroupActivity.rightBtnClick();
            }
        });
    }

    @Override
    public void unbind() {
        CreateDiscussionGroupActivity createDiscussionGroupActivity = this.target;
        if (createDiscussionGroupActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any second unbind throw above instead of touching the fields
        // again.
        this.target = null;
        createDiscussionGroupActivity.titleIV = null;
        createDiscussionGroupActivity.friendListRV = null;
        createDiscussionGroupActivity.selectMemberRV = null;
        createDiscussionGroupActivity.addGroupMemberNoticeView = null;
        createDiscussionGroupActivity.noSearchDataTV = null;
        createDiscussionGroupActivity.addMemberNum = null;
        createDiscussionGroupActivity.searchBoxView = null;
        createDiscussionGroupActivity.rlHeader = null;
        createDiscussionGroupActivity.rlListHead = null;
        // Detaching the listener drops the anonymous class that holds the activity.
        this.rightBtnView.setOnClickListener(null);
        this.rightBtnView = null;
    }
}
