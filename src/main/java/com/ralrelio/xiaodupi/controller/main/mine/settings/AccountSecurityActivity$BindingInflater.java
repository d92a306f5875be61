/*
 * Builds the AccountSecurityBinding for an activity on demand: as a zero-argument function it is
 * handed to a lazy delegate, and invoke inflates a new binding from the held activity's layout
 * inflater.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.app.Activity;
import android.view.LayoutInflater;

import unnamed.AccountSecurityBinding;
import unnamed.HasRootView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class AccountSecurityActivity$BindingInflater extends Lambda implements Function0 {
    public final Activity activity;

    public AccountSecurityActivity$BindingInflater(Activity activity) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.activity = activity;
    }

    @Override
    public final HasRootView invoke() {
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
        return AccountSecurityBinding.inflate(layoutInflater);
    }
}
