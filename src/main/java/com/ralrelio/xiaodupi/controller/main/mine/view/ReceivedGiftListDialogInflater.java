/*
 * A singleton Kotlin function reference that turns a LayoutInflater into a
 * DialogReceivedGiftListBinding, handed to the base dialog by getBindingInflater. invoke casts its
 * argument and calls the binding's static inflate, while getName, getOwner and getSignature
 * describe that target method for Kotlin reflection.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.view.LayoutInflater;

import kotlin.jvm.functions.Function1;
import unnamed.DialogReceivedGiftListBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;

public final class ReceivedGiftListDialogInflater extends FunctionReference implements Function1 {
    public static final ReceivedGiftListDialogInflater INSTANCE = new ReceivedGiftListDialogInflater();

    public ReceivedGiftListDialogInflater() {
        // The arity passed to FunctionReference is 1, matching the single LayoutInflater argument.
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        // A null argument is rejected here, before the cast.
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        return DialogReceivedGiftListBinding.inflate((LayoutInflater) p1);
    }

    @Override
    public final String getName() {
        return "inflate";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(DialogReceivedGiftListBinding.class);
    }

    @Override
    public final String getSignature() {
        return "inflate(Landroid/view/LayoutInflater;)Lcom/ralrelio/xiaodupi/databinding/DialogReceivedGiftListBinding;";
    }
}
