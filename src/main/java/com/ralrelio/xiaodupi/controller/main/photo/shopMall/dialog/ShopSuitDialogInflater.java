/*
 * Singleton Function1 that ShopSuitDialog returns from getBindingInflater: invoke casts its
 * argument to LayoutInflater and returns ShopSuitDialogBinding.inflate on it. As a
 * FunctionReference of arity 1, getName, getOwner and getSignature describe that inflate method to
 * Kotlin reflection, so they must match the binding's static inflate.
 */
package com.ralrelio.xiaodupi.controller.main.photo.shopMall.dialog;

import android.view.LayoutInflater;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import unnamed.ShopSuitDialogBinding;

public final class ShopSuitDialogInflater extends FunctionReference implements Function1 {
    public static final ShopSuitDialogInflater instance=new ShopSuitDialogInflater();
    // Lambda object

    public ShopSuitDialogInflater() {
        super(1);
    }

    @Override
    public final Object invoke(Object layoutInflater) {
        // The argument must be a LayoutInflater; any other object fails with ClassCastException.
        return ShopSuitDialogBinding.inflate((LayoutInflater) layoutInflater);
    }

    @Override
    public final String getName() {
        return "inflate";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ShopSuitDialogBinding.class);
    }

    @Override
    public final String getSignature() {
        return "inflate(Landroid/view/LayoutInflater;)Lcom/ralrelio/xiaodupi/databinding/ShopSuitDialogBinding;";
    }
}
