/*
 * Function0 lambda that inflates the award screen's layout binding from a given activity's
 * LayoutInflater. DrawAwardActivity passes it to LazyKt.lazy, so invoke runs when getBinding is
 * first called.
 */
package com.ralrelio.xiaodupi.controller.main.school.prizeDraw;

import android.app.Activity;
import android.view.LayoutInflater;

import unnamed.ActivityDrawAwardBinding;
import unnamed.HasRootView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class DrawAwardBindingInflater extends Lambda implements Function0 {
    public final Activity $this_viewBindingInflate;

    public DrawAwardBindingInflater(Activity activity) {
        super(0);
        this.$this_viewBindingInflate = activity;
    }

    @Override
    public final HasRootView invoke() {
        LayoutInflater layoutInflater = this.$this_viewBindingInflate.getLayoutInflater();
        // Throws IllegalStateException if the activity returns no inflater.
        Intrinsics.checkExpressionValueIsNotNull((Object) layoutInflater, "layoutInflater");
        return ActivityDrawAwardBinding.inflate(layoutInflater);
    }
}
