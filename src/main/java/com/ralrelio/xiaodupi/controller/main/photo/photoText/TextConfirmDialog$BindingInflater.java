/*
 * Function object that inflates TextConfirmDialogBinding from a LayoutInflater, shared through the
 * single instance the dialog returns as its binding inflater. The arity of 1 passed to the
 * superclass matches the one LayoutInflater argument. getName, getOwner and getSignature describe
 * the referenced static inflate method for Kotlin reflection.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoText;

import android.view.LayoutInflater;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import unnamed.TextConfirmDialogBinding;

public final class TextConfirmDialog$BindingInflater extends FunctionReference implements Function1 {
    public static final TextConfirmDialog$BindingInflater instance = new TextConfirmDialog$BindingInflater();

    @Override
    public final Object invoke(Object p1) {
        // A null inflater throws here, before inflate is reached.
        Intrinsics.checkNotNullParameter(p1, "p1");
        return TextConfirmDialogBinding.inflate((LayoutInflater) p1);
    }

    @Override
    public final String getName() {
        return "inflate";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(TextConfirmDialogBinding.class);
    }

    @Override
    public final String getSignature() {
        return "inflate(Landroid/view/LayoutInflater;)Lcom/ralrelio/xiaodupi/databinding/TextConfirmDialogBinding;";
    }

    public TextConfirmDialog$BindingInflater() {
        super(1);
    }
}
