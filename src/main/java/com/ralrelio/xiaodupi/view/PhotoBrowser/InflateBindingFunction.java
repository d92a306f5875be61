/*
 * A Kotlin-style function reference that turns a LayoutInflater into a
 * DialogChatPhotoBrowserBinding by calling its static inflate method. It also reports a name, an
 * owner and a signature for reflection. One shared INSTANCE serves every caller.
 */
package com.ralrelio.xiaodupi.view.PhotoBrowser;

import android.view.LayoutInflater;

import unnamed.DialogChatPhotoBrowserBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

public final class InflateBindingFunction extends FunctionReference
        implements Function1 {
    public static final InflateBindingFunction INSTANCE = new InflateBindingFunction();

    public InflateBindingFunction() {
        // The 1 passed up is the arity. invoke takes one argument, rejects null through the
        // Intrinsics check and casts it to LayoutInflater.
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        return DialogChatPhotoBrowserBinding.inflate((LayoutInflater) p1);
    }

    @Override
    public final String getName() {
        return "inflate";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(DialogChatPhotoBrowserBinding.class);
    }

    @Override
    public final String getSignature() {
        return "inflate(Landroid/view/LayoutInflater;)Lcom/ralrelio/xiaodupi/databinding/DialogChatPhotoBrowserBinding;";
    }
}
