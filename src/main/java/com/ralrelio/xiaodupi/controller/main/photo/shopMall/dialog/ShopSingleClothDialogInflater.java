/*
 * Wraps ShopSingleClothDialogBinding.inflate as a one-argument Kotlin function object that
 * ShopSingleClothDialog returns as its view-binding inflater. invoke casts its argument to
 * LayoutInflater and returns the new binding. The name, owner and signature methods describe the
 * referenced method for Kotlin reflection.
 */
package com.ralrelio.xiaodupi.controller.main.photo.shopMall.dialog;

import android.view.LayoutInflater;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import unnamed.ShopSingleClothDialogBinding;

public final class ShopSingleClothDialogInflater extends FunctionReference implements Function1 {
    public static final ShopSingleClothDialogInflater INSTANCE = new ShopSingleClothDialogInflater();

    public ShopSingleClothDialogInflater() {
        // Arity 1, matching the single LayoutInflater parameter.
        super(1);
    }

    @Override
    public final Object invoke(Object layoutInflater) {
        // An argument that is not a LayoutInflater fails here with ClassCastException.
        return ShopSingleClothDialogBinding.inflate((LayoutInflater) layoutInflater);
    }

    @Override
    public final String getName() {
        return "inflate";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ShopSingleClothDialogBinding.class);
    }

    @Override
    public final String getSignature() {
        // JVM descriptor of the referenced inflate method; it must agree with the binding class
        // returned by getOwner.
        return "inflate(Landroid/view/LayoutInflater;)Lcom/ralrelio/xiaodupi/databinding/ShopSingleClothDialogBinding;";
    }
}
