package com.ralrelio.xiaodupi.controller.main.mine.sign;

import androidx.lifecycle.ViewModelStore;

import unnamed.ComponentBaseAppLike;
import unnamed.a92;
import unnamed.ha2;

/**
 * Returns the application-wide store, so TextShareViewModel lives beyond this activity and is one
 * shared instance.
 */
public final class ChangeSignatureActivity$AppViewModelStoreProvider extends ha2<ViewModelStore> implements a92<ViewModelStore> {
    public static final ChangeSignatureActivity$AppViewModelStoreProvider INSTANCE = new ChangeSignatureActivity$AppViewModelStoreProvider();

    public ChangeSignatureActivity$AppViewModelStoreProvider() {
        super(0);
    }

    @Override
    public final ViewModelStore invoke() {
        return ComponentBaseAppLike.mAppViewModelStore;
    }
}
