/*
 * Inflates the change-signature screen's view binding from the wrapped activity's LayoutInflater.
 * The activity holds it in a lazy delegate, so inflation happens on the first binding access.
 */
package com.ralrelio.xiaodupi.controller.main.mine.sign;

import android.app.Activity;
import android.view.LayoutInflater;

import unnamed.ActivityChangeSignatureBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.viewbinding.ViewBinding;

/**
 * Raw Function0, so callers cast the returned ViewBinding to ActivityChangeSignatureBinding.
 */
public final class ChangeSignatureActivity$BindingProvider extends Lambda implements Function0 {
    public final Activity activity;

    public ChangeSignatureActivity$BindingProvider(Activity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewBinding invoke() {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        return ActivityChangeSignatureBinding.inflate(layoutInflater);
    }
}
