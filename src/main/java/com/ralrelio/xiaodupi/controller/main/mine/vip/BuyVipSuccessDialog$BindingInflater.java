/*
 * Builds the dialog's view binding on demand: BuyVipSuccessDialog passes an instance to
 * LazyKt.lazy, and invoke inflates DialogBuyVipSuccessBinding from the stored fragment's
 * LayoutInflater.
 */
package com.ralrelio.xiaodupi.controller.main.mine.vip;

import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.DialogBuyVipSuccessBinding;
import unnamed.HasRootView;

public final class BuyVipSuccessDialog$BindingInflater extends Lambda implements Function0 {


    @Override
    public final DialogBuyVipSuccessBinding invoke() {
        // Fragment.getLayoutInflater needs the fragment to be attached, so the first getBinding
        // call has to come after attachment.
        LayoutInflater layoutInflater = this.fragment.getLayoutInflater();
        Intrinsics.checkExpressionValueIsNotNull(layoutInflater, "layoutInflater");
        return DialogBuyVipSuccessBinding.inflate(layoutInflater);
    }

    public BuyVipSuccessDialog$BindingInflater(Fragment fragment) {
        // Arity 0 matches Function0, because invoke takes no arguments.
        super(0);
        this.fragment = fragment;
    }
    public final Fragment fragment;
}
