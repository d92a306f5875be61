/*
 * Shared click listener for the dialog's blankView: it passes the click to ClickGuard, ignores the
 * result, and so consumes the tap before it can reach the root view's dismiss handler.
 */
package com.ralrelio.xiaodupi.controller.main.photo.shopMall.dialog;

import android.view.View;

import unnamed.ClickGuard;

public final class	ShopSuitDialogNoOpClickListener implements View.OnClickListener {
    public  static  final  ShopSuitDialogNoOpClickListener instance = new ShopSuitDialogNoOpClickListener();
    // Lambda object

    public ShopSuitDialogNoOpClickListener() {
    }

    @Override
    public final void onClick(View v) {
        ClickGuard.onClick(v);
    }
}
