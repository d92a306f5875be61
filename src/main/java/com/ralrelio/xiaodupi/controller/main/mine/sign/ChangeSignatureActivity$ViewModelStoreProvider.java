package com.ralrelio.xiaodupi.controller.main.mine.sign;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import unnamed.a92;
import unnamed.ha2;

/**
 * Returns this activity's own store, so ChangeSignatureViewModel survives configuration changes
 * and ends with the activity.
 */
public final class ChangeSignatureActivity$ViewModelStoreProvider extends ha2<ViewModelStore> implements a92<ViewModelStore> {
    public final ComponentActivity activity;

    public ChangeSignatureActivity$ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelStore invoke() {
        return activity.getViewModelStore();
    }
}
