/*
 * Supplies the wrapped activity's own ViewModelStore to ViewModelLazy. A view model obtained
 * through it is scoped to that activity and cleared with it, rather than shared app-wide.
 */
package com.ralrelio.xiaodupi.controller.main.mine.sign;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChangeSignatureActivity$ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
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
