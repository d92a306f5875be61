/*
 * Supplies the AndroidViewModelFactory for the application behind the fragment's activity. This
 * lets a ViewModelLazy build ViewModels whose constructor takes the Application, and
 * TextTabFragment pairs it with the app-wide store.
 */
package com.ralrelio.xiaodupi.controller.main.photo.publish;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ApplicationViewModelFactoryGetter extends Lambda<ViewModelProvider.AndroidViewModelFactory> implements Function0<ViewModelProvider.AndroidViewModelFactory> {
    public final Fragment fragment;

    public ApplicationViewModelFactoryGetter(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // unnamed.ValueProvider
    public final ViewModelProvider.AndroidViewModelFactory invoke() {
        Activity requireActivity = this.fragment.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(requireActivity, "requireActivity()");
        // The application is reached through the activity, so the fragment must be attached when
        // this is invoked.
        return ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity.getApplication());
    }
}
