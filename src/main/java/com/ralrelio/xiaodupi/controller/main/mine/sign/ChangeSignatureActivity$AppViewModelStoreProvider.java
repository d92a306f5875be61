/*
 * Singleton supplier that hands ViewModelLazy the ViewModelStore held in ComponentBaseAppLike's
 * static field. View models placed there are kept at application scope rather than per activity.
 */
package com.ralrelio.xiaodupi.controller.main.mine.sign;

import androidx.lifecycle.ViewModelStore;

import unnamed.ComponentBaseAppLike;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChangeSignatureActivity$AppViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public static final ChangeSignatureActivity$AppViewModelStoreProvider INSTANCE = new ChangeSignatureActivity$AppViewModelStoreProvider();

    public ChangeSignatureActivity$AppViewModelStoreProvider() {
        super(0);
    }

    @Override
    public final ViewModelStore invoke() {
        // The static field is read on each call rather than captured when the supplier is built.
        return ComponentBaseAppLike.mAppViewModelStore;
    }
}
