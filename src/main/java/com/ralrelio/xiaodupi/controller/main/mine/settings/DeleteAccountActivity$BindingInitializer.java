/*
 * Inflates the delete-account view binding with the given activity's layout inflater; it serves as
 * the initializer of that activity's lazy binding, so it runs when the binding is first read.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.app.Activity;
import android.view.LayoutInflater;

import unnamed.ActivityDeleteAccountBinding;
import unnamed.HasRootView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class DeleteAccountActivity$BindingInitializer extends Lambda implements Function0 {
    public final Activity $this_activityBinding;

    public DeleteAccountActivity$BindingInitializer(Activity activity) {
        // Arity 0 matches the no-argument Function0 contract.
        super(0);
        $this_activityBinding = activity;
    }

    @Override
    public final HasRootView invoke() {
        LayoutInflater layoutInflater = $this_activityBinding.getLayoutInflater();
        // Throws with the name "layoutInflater" if the activity returns null.
        Intrinsics.checkExpressionValueIsNotNull(layoutInflater, "layoutInflater");
        return ActivityDeleteAccountBinding.inflate(layoutInflater);
    }
}
