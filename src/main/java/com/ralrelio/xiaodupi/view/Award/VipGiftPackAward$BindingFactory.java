/*
 * Supplies the gift pack dialog's view binding on demand: when invoked, it inflates the binding
 * with the owning fragment's layout inflater. VipGiftPackAward wraps it in a lazy delegate, so
 * inflation happens on the first getBinding call.
 */
package com.ralrelio.xiaodupi.view.Award;

import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import unnamed.HasRootView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import unnamed.VipGiftPackAwardDialogBinding;

public final class VipGiftPackAward$BindingFactory extends Lambda implements Function0 {

    public final Fragment fragment;

    public VipGiftPackAward$BindingFactory(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final HasRootView invoke() {
        LayoutInflater layoutInflater = this.fragment.getLayoutInflater();
        Intrinsics.checkExpressionValueIsNotNull(layoutInflater, "layoutInflater");
        // Creates a new binding on every call; the lazy delegate calls it once.
        return VipGiftPackAwardDialogBinding.inflate(layoutInflater);
    }
}
