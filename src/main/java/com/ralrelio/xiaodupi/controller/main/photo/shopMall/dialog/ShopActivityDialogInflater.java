package com.ralrelio.xiaodupi.controller.main.photo.shopMall.dialog;

import android.view.LayoutInflater;

import unnamed.Action2;
import unnamed.KCallable2;
import unnamed.LambdaBase;
import unnamed.Reflections;
import unnamed.ShopActivityDialogBinding;

/**
 * Shared, stateless factory that hands the dialog its binding through
 * ShopActivityDialogBinding.inflate.
 */
public final class ShopActivityDialogInflater extends LambdaBase implements Action2<LayoutInflater, ShopActivityDialogBinding> {
    public static final ShopActivityDialogInflater INSTANCE = new ShopActivityDialogInflater();

    public ShopActivityDialogInflater() {
        super(1);
    }

    @Override
    public final ShopActivityDialogBinding invoke(LayoutInflater layoutInflater) {
        return ShopActivityDialogBinding.inflate(layoutInflater);
    }

    @Override
    public final String getName() {
        return "inflate";
    }

    @Override
    public final KCallable2 getOwner() {
        return Reflections.kotlinClass(ShopActivityDialogBinding.class);
    }

    /**
     * JVM descriptor of the inflate method called above. It must match the binding's package and
     * inflate's parameter list.
     */
    @Override
    public final String getSignature() {
        return "inflate(Landroid/view/LayoutInflater;)Lcom/ralrelio/xiaodupi/databinding/ShopActivityDialogBinding;";
    }
}
