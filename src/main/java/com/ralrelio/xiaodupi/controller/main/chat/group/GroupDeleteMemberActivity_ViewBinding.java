/*
 * Connects GroupDeleteMemberActivity's view fields to views in the given source and sends
 * right_btn clicks to rightBtnClick; the constructor does every lookup and unbind reverses them.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

/**
 * 删除群聊成员
 */
public class GroupDeleteMemberActivity_ViewBinding implements Unbinder {

    public GroupDeleteMemberActivity activity;
    public View rightBtnView;

    /**
     * Each lookup fails if the id is missing or the view has another type, and the description
     * string names the field in that error.
     */
    public GroupDeleteMemberActivity_ViewBinding(final GroupDeleteMemberActivity target, View source) {
        activity = target;
        target.titleIV = Utils.findRequiredViewAsType(source, ViewIds2.title_img, "field 'titleIV'", ImageView.class);
        target.searchET = Utils.findRequiredViewAsType(source, ViewIds2.et_search, "field 'searchET'", EditText.class);
        target.searchMarkLL = Utils.findRequiredViewAsType(source, ViewIds2.ll_search_mark, "field 'searchMarkLL'", LinearLayout.class);
        target.friendListRV = Utils.findRequiredViewAsType(source, ViewIds2.rv_friend_list, "field 'friendListRV'", RecyclerView.class);
        target.noSearchDataTV = Utils.findRequiredViewAsType(source, ViewIds2.tv_no_search_data, "field 'noSearchDataTV'", TextView.class);
        rightBtnView = Utils.findRequiredView(source, ViewIds2.right_btn, "method 'rightBtnClick'");
        // A click must pass both DebouncingOnClickListener and ClickGuard.isRepeatedClick before
        // rightBtnClick runs.
        rightBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (ClickGuard.isRepeatedClick(view)) {
                    return;
                }
                target.rightBtnClick();
            }
        });
    }

    @Override
    public void unbind() {
        // unbind works once; a second call finds activity null and throws IllegalStateException.
        // Clearing the listener drops the button's reference to the activity.
        GroupDeleteMemberActivity target = activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;

        target.titleIV = null;
        target.searchET = null;
        target.searchMarkLL = null;
        target.friendListRV = null;
        target.noSearchDataTV = null;

        rightBtnView.setOnClickListener(null);
        rightBtnView = null;
    }
}
