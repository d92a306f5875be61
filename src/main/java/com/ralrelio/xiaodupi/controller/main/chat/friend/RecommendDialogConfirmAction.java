/*
 * Handles a click on the recommend dialog's confirm button: given the shown Dialog, it starts the
 * recommendation on the activity held by the config action, passing a DismissDialogAction so the
 * callbacks can close that dialog.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.app.Dialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RecommendDialogConfirmAction extends Lambda implements Function1 {
    public final RecommendDialogConfigAction configAction;

    public RecommendDialogConfirmAction(RecommendDialogConfigAction recommendDialogConfigAction) {
        super(1);
        this.configAction = recommendDialogConfigAction;
    }

    @Override
    public Object invoke(Object o) {
        invoke2((Dialog) o);
        return Unit.INSTANCE;
    }

    public final void invoke2(Dialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        RecommendFriendActivity.access$recommend(this.configAction.activity, this.configAction.model, new DismissDialogAction(dialog));
    }
}
