/*
 * Gives a ViewModelLazy the ViewModelStore of the activity that hosts the given fragment, so
 * ViewModels fetched through it live as long as that activity and can be shared with other
 * fragments that use the same store.
 */
package com.ralrelio.xiaodupi.controller.main.photo.publish;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ActivityViewModelStoreGetter extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Fragment fragment;

    public ActivityViewModelStoreGetter(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // unnamed.ValueProvider
    public final ViewModelStore invoke() {
        // This is resolved on each call rather than stored, because the activity exists only once
        // the fragment is attached. An earlier call throws.
        ComponentActivity requireActivity = this.fragment.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(requireActivity, "requireActivity()");
        ViewModelStore viewModelStore = requireActivity.getViewModelStore();
        Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
