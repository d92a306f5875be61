/*
 * Supplies the AndroidViewModelFactory for the wrapped activity's application when invoked. The
 * signature screen passes it as the factory for its shared PhotoTextViewModel.
 */
package com.ralrelio.xiaodupi.controller.main.mine.sign;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChangeSignatureActivity$AndroidViewModelFactoryProvider extends Lambda<ViewModelProvider.AndroidViewModelFactory>
        implements Function0<ViewModelProvider.AndroidViewModelFactory> {
    public final ComponentActivity activity;

    public ChangeSignatureActivity$AndroidViewModelFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelProvider.AndroidViewModelFactory invoke() {
        // The application is read when this runs, so the activity must already be attached to it.
        return ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication());
    }
}
