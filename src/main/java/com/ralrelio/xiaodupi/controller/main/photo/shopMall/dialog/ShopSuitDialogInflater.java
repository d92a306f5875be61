package com.ralrelio.xiaodupi.controller.main.photo.shopMall.dialog;

import android.view.LayoutInflater;

import unnamed.BindingInflater;
import unnamed.KCallable2;
import unnamed.LambdaBase;
import unnamed.ReflectionHelper;
import unnamed.ShopSuitDialogBinding;

/**
 * Single shared function object that inflates the dialog binding. getName, getOwner and
 * getSignature describe the binding's static inflate method for reflection.
 */
public final class ShopSuitDialogInflater extends LambdaBase implements BindingInflater<LayoutInflater,ShopSuitDialogBinding> {
    public static final ShopSuitDialogInflater instance=new ShopSuitDialogInflater();
    // Lambda object

    public ShopSuitDialogInflater() {
        // Arity 1, matching the single LayoutInflater argument of invoke.
        super(1);
    }

    @Override
    public final ShopSuitDialogBinding invoke(LayoutInflater layoutInflater) {
        return ShopSuitDialogBinding.inflate(layoutInflater);
    }

    @Override
    public final String getName() {
        return "inflate";
    }

    @Override
    public final KCallable2 getOwner() {
        return ReflectionHelper.getKClass(ShopSuitDialogBinding.class);
    }

    @Override
    public final String getSignature() {
        return "inflate(Landroid/view/LayoutInflater;)Lcom/ralrelio/xiaodupi/databinding/ShopSuitDialogBinding;";
    }
}
