package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.app.Dialog;

import unnamed.Function1;
import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.Unit;

/**
 * Handles the confirm click. It starts the recommendation for the stored item and passes a
 * callback that closes the clicked dialog.
 */
public final class RecommendDialogConfirmAction extends Lambda implements Function1 {
    public final RecommendDialogConfigAction $configAction;

    public RecommendDialogConfirmAction(RecommendDialogConfigAction recommendDialogConfigAction) {
        super(1);
        this.$configAction = recommendDialogConfigAction;
    }

    @Override
    public Object invoke(Object o) {
        invoke2((Dialog) o);
        return Unit.INSTANCE;
    }

    public final void invoke2(Dialog dialog) {
        Intrinsics.d(dialog, "dialog");
        RecommendFriendActivity.access$recommend(this.$configAction.$activity, this.$configAction.$model, new DismissDialogAction(dialog));
    }
}
