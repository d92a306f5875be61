/*
 * Supplies the app-wide ViewModelStore as a zero-argument function, so view models created from it
 * outlive any single fragment or activity. It reads the static
 * ComponentBaseAppLike.mAppViewModelStore, and the null check throws if that field is unset at the
 * first call.
 */
package com.ralrelio.xiaodupi.controller.main.photo.publish;

import androidx.lifecycle.ViewModelStore;

import unnamed.ComponentBaseAppLike;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class AppViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public static final AppViewModelStoreProvider INSTANCE = new AppViewModelStoreProvider();

    public AppViewModelStoreProvider() {
        super(0);
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = ComponentBaseAppLike.mAppViewModelStore;
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ComponentBaseAppLike.mAppViewModelStore");
        return viewModelStore;
    }
}
