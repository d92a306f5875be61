/*
 * Lazily supplies the wrapped activity's default ViewModelProvider.Factory. The change-signature
 * screen uses it to build SignatureViewModel in the activity's own store.
 */
package com.ralrelio.xiaodupi.controller.main.mine.sign;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChangeSignatureActivity$DefaultFactoryProvider extends Lambda<ViewModelProvider.Factory>
        implements Function0<ViewModelProvider.Factory> {
    public final ComponentActivity activity;

    public ChangeSignatureActivity$DefaultFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // Resolved when invoked, not when this supplier is constructed.
        return activity.getDefaultViewModelProviderFactory();
    }
}
