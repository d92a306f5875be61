/*
 * Wraps a Dialog in a no-argument Kotlin function: invoke calls invoke2, which dismisses the
 * dialog, and returns Unit, so code taking a Function0 can close it.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.app.Dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DismissDialogAction extends Lambda implements Function0 {
    public final Dialog dialog;

    public DismissDialogAction(Dialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    @Override
    public Object invoke() {
        invoke2();
        return Unit.INSTANCE;
    }

    public final void invoke2() {
        this.dialog.dismiss();
    }
}
