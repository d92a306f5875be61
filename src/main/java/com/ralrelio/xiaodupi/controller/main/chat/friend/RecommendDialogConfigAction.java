/*
 * Configures the confirm button of the recommend dialog: invoke2 sets its label and attaches a
 * RecommendDialogConfirmAction that holds this object, so a click can reach the activity and list
 * model stored here.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import com.ralrelio.xiaodupi.model.friend.CFriendListModel;

import unnamed.ButtonConfig;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RecommendDialogConfigAction extends Lambda implements Function1 {
    public final RecommendFriendActivity activity;
    public final CFriendListModel model;

    public RecommendDialogConfigAction(RecommendFriendActivity recommendFriendActivity, CFriendListModel cFriendListModel) {
        super(1);
        this.activity = recommendFriendActivity;
        this.model = cFriendListModel;
    }

    @Override
    public Object invoke(Object o) {
        invoke2((ButtonConfig) o);
        return Unit.INSTANCE;
    }

    public final void invoke2(ButtonConfig config) {
        Intrinsics.checkNotNullParameter(config, "config");
        config.setText("确认");
        // The confirm action reads activity and model back through this instance, so both must be
        // set before a click.
        config.setOnClick(new RecommendDialogConfirmAction(this));
    }
}
