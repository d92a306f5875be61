package com.ralrelio.xiaodupi.controller.main.photo.publish;

import androidx.lifecycle.ViewModelStore;

import unnamed.ComponentBaseAppLike;
import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.ValueProvider;

/**
 * Returns the application-wide store rather than a screen's own. View models created through it
 * are shared across screens and are not cleared with any fragment.
 */
public final class AppViewModelStoreProvider extends Lambda<ViewModelStore> implements ValueProvider<ViewModelStore> {
    public static final AppViewModelStoreProvider INSTANCE = new AppViewModelStoreProvider();

    public AppViewModelStoreProvider() {
        super(0);
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = ComponentBaseAppLike.mAppViewModelStore;
        Intrinsics.a(viewModelStore, "ComponentBaseAppLike.mAppViewModelStore");
        return viewModelStore;
    }
}
