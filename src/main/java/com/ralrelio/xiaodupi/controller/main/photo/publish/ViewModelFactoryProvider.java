/*
 * Supplies the application-level AndroidViewModelFactory for the fragment's host activity, as the
 * factory function of a ViewModelLazy. requireActivity throws IllegalStateException when the
 * fragment is not attached, so the lazy value must first be read while it is attached.
 */
package com.ralrelio.xiaodupi.controller.main.photo.publish;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.AndroidViewModelFactory> implements Function0<ViewModelProvider.AndroidViewModelFactory> {
    public final Fragment fragment;

    public ViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelProvider.AndroidViewModelFactory invoke() {
        Activity requireActivity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        return ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity.getApplication());
    }
}
