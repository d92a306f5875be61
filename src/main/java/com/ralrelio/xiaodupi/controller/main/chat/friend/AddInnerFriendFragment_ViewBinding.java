/*
 * Binds the fragment's two view fields by id from its inflated root and nulls them again on
 * unbind.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.controller.main.chat.friend.view.CardRecommendFriendView;

import unnamed.ViewIds2;

public class AddInnerFriendFragment_ViewBinding implements Unbinder {
    public AddInnerFriendFragment target;

    public AddInnerFriendFragment_ViewBinding(AddInnerFriendFragment target, View source) {
        this.target = target;

        // Each lookup requires the view to exist with the given type; the quoted field name
        // identifies it in failure messages.
        target.recommendFriendView = Utils.findRequiredViewAsType(source, ViewIds2.recommend_friend_view, "field 'recommendFriendView'", CardRecommendFriendView.class);
        target.inviteCodeTV = Utils.findRequiredViewAsType(source, ViewIds2.tv_my_invite_code, "field 'inviteCodeTV'", TextView.class);
    }

    @Override
    public void unbind() {
        AddInnerFriendFragment target = this.target;
        // A second unbind throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recommendFriendView = null;
        target.inviteCodeTV = null;
    }
}
