/*
 * Returns the application-wide ViewModelStore held statically by ComponentBaseAppLike, so
 * ViewModels fetched through it are not tied to any one activity or fragment.
 */
package com.ralrelio.xiaodupi.controller.main.photo.publish;

import androidx.lifecycle.ViewModelStore;

import unnamed.ComponentBaseAppLike;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class AppViewModelStoreGetter extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    /**
     * The class holds no state, so one shared instance serves every caller.
     */
    public static final AppViewModelStoreGetter INSTANCE = new AppViewModelStoreGetter();

    public AppViewModelStoreGetter() {
        super(0);
    }

    @Override // unnamed.ValueProvider
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = ComponentBaseAppLike.mAppViewModelStore;
        // Throws IllegalStateException if the static store has not been set yet.
        Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "ComponentBaseAppLike.mAppViewModelStore");
        return viewModelStore;
    }
}
