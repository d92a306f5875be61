/*
 * Wraps DialogEmojiDetailBinding.inflate as a one-argument Kotlin function object, so
 * EmojiDetailDialog can give its base class a shared inflater. invoke rejects a null argument,
 * casts it to LayoutInflater and returns the inflated binding. getName, getOwner and getSignature
 * describe the wrapped method for Kotlin reflection.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji.dialog;

import android.view.LayoutInflater;

import kotlin.jvm.functions.Function1;
import unnamed.DialogEmojiDetailBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;

public final class EmojiDetailInflater
        extends FunctionReference
        implements Function1 {
    /**
     * A single shared instance; it holds no per-dialog state, so every dialog can reuse it.
     */
    public static final EmojiDetailInflater INSTANCE = new EmojiDetailInflater();

    public EmojiDetailInflater() {
        // The 1 is the function's arity, matching the single LayoutInflater parameter.
        super(1);
    }

    @Override
    public final Object invoke(Object inflater) {
        Intrinsics.checkParameterIsNotNull(inflater, "p1");
        return DialogEmojiDetailBinding.inflate((LayoutInflater) inflater);
    }

    @Override
    public final String getName() {
        return "inflate";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(DialogEmojiDetailBinding.class);
    }

    @Override
    public final String getSignature() {
        return "inflate(Landroid/view/LayoutInflater;)Lcom/ralrelio/xiaodupi/databinding/DialogEmojiDetailBinding;";
    }
}
