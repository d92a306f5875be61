package com.ralrelio.xiaodupi.controller.main.photo.shopMall.dialog;

import android.view.View;

import unnamed.ClickGuard;

/* Swallows clicks on the content so they don't reach the dismissing root view. */
public final class ShopSingleClothDialogClickHandler implements View.OnClickListener {
    public static final ShopSingleClothDialogClickHandler INSTANCE = new ShopSingleClothDialogClickHandler();

    @Override
    public final void onClick(View view) {
        // The result of ClickGuard.onClick is ignored. Having any listener at all keeps the tap
        // from reaching the root.
        ClickGuard.onClick(view);
    }
}
