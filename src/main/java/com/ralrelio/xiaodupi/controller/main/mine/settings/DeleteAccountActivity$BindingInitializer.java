package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.app.Activity;
import android.view.LayoutInflater;

import unnamed.ActivityDeleteAccountBinding;
import unnamed.HasRootView;
import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.ValueProvider;

/**
 * Supplies the lazy binding by inflating it with the activity's own layout inflater.
 */
public final class DeleteAccountActivity$BindingInitializer extends Lambda implements ValueProvider {
    public final Activity $this_activityBinding;

    public DeleteAccountActivity$BindingInitializer(Activity activity) {
        super(0);
        $this_activityBinding = activity;
    }

    @Override
    public final HasRootView invoke() {
        LayoutInflater layoutInflater = $this_activityBinding.getLayoutInflater();
        Intrinsics.checkExpressionValueIsNotNull(layoutInflater, "layoutInflater");
        return ActivityDeleteAccountBinding.inflate(layoutInflater);
    }
}
