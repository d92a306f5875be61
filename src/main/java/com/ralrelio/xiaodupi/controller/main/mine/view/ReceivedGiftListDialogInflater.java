package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.view.LayoutInflater;

import unnamed.BindingInflater;
import unnamed.DialogReceivedGiftListBinding;
import unnamed.Intrinsics;
import unnamed.KCallable2;
import unnamed.LambdaBase;
import unnamed.ReflectionHelper;

/**
 * Stateless binding factory shared through INSTANCE. It only forwards to
 * DialogReceivedGiftListBinding.inflate.
 */
public final class ReceivedGiftListDialogInflater extends LambdaBase implements BindingInflater<LayoutInflater, DialogReceivedGiftListBinding> {
    public static final ReceivedGiftListDialogInflater INSTANCE = new ReceivedGiftListDialogInflater();

    public ReceivedGiftListDialogInflater() {
        super(1);
    }

    @Override
    public final DialogReceivedGiftListBinding inflate(LayoutInflater p1) {
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        return DialogReceivedGiftListBinding.inflate(p1);
    }

    @Override
    public final String getName() {
        return "inflate";
    }

    @Override
    public final KCallable2 getOwner() {
        return ReflectionHelper.getKClass(DialogReceivedGiftListBinding.class);
    }

    @Override
    public final String getSignature() {
        return "inflate(Landroid/view/LayoutInflater;)Lcom/ralrelio/xiaodupi/databinding/DialogReceivedGiftListBinding;";
    }
}
