package com.ralrelio.xiaodupi.controller.main.photo.photoText;

import android.view.LayoutInflater;

import unnamed.BindingInflater;
import unnamed.Intrinsics;
import unnamed.KCallable2;
import unnamed.LambdaBase;
import unnamed.ReflectionHelper;
import unnamed.TextConfirmDialogBinding;

public final class TextConfirmDialog$BindingInflater extends LambdaBase implements BindingInflater<LayoutInflater, TextConfirmDialogBinding> {
    /**
     * Stateless, so one shared instance serves every dialog.
     */
    public static final TextConfirmDialog$BindingInflater instance = new TextConfirmDialog$BindingInflater();

    @Override
    public final TextConfirmDialogBinding invoke(LayoutInflater p1) {
        Intrinsics.d(p1, "p1");
        return TextConfirmDialogBinding.inflate(p1);
    }

    @Override
    public final String getName() {
        return "inflate";
    }

    @Override
    public final KCallable2 getOwner() {
        return ReflectionHelper.getKClass(TextConfirmDialogBinding.class);
    }

    @Override
    public final String getSignature() {
        // Must match the inflate method on TextConfirmDialogBinding; update this, getName and
        // getOwner together if that method changes.
        return "inflate(Landroid/view/LayoutInflater;)Lcom/ralrelio/xiaodupi/databinding/TextConfirmDialogBinding;";
    }

    public TextConfirmDialog$BindingInflater() {
        super(1);
    }
}
