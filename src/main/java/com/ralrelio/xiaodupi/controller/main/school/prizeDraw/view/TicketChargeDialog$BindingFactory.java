/*
 * A no-argument function that inflates a DialogChargeTicketBinding from the given fragment's
 * LayoutInflater. TicketChargeDialog wraps it in a lazy, so the binding is built on the first
 * getBinding() call and reused after that.
 */
package com.ralrelio.xiaodupi.controller.main.school.prizeDraw.view;

import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import unnamed.DialogChargeTicketBinding;
import unnamed.HasRootView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class TicketChargeDialog$BindingFactory extends Lambda implements Function0 {
    public final Fragment fragment;

    public TicketChargeDialog$BindingFactory(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final HasRootView invoke() {
        LayoutInflater layoutInflater = this.fragment.getLayoutInflater();
        // This throws when the fragment returns a null inflater.
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
        return DialogChargeTicketBinding.inflate(layoutInflater);
    }
}
