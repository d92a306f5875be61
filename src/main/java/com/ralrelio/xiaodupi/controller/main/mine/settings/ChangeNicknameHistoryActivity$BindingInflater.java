/*
 * Supplies the ChangeNicknameHistoryBinding for the activity's lazy mBinding delegate. invoke
 * inflates a fresh binding from the held activity's layout inflater, and the lazy delegate keeps
 * the first result.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.app.Activity;
import android.view.LayoutInflater;

import unnamed.ChangeNicknameHistoryBinding;
import unnamed.HasRootView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ChangeNicknameHistoryActivity$BindingInflater extends Lambda implements Function0 {
    public final Activity activity;

    public ChangeNicknameHistoryActivity$BindingInflater(Activity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final HasRootView invoke() {
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        // Fails fast with an exception naming layoutInflater if the activity returns null.
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
        return ChangeNicknameHistoryBinding.inflate(layoutInflater);
    }
}
