/*
 * A shared, stateless click listener for the dialog's charge button. It navigates through ARouter
 * to the "/chs/Charge" route, but only when ClickGuard.onClick returns false for the clicked view.
 */
package com.ralrelio.xiaodupi.controller.main.school.prizeDraw.view;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.ClickGuard;

public final class TicketChargeDialog$ChargeClickListener implements View.OnClickListener {
    public static final TicketChargeDialog$ChargeClickListener INSTANCE = new TicketChargeDialog$ChargeClickListener();

    @Override
    public final void onClick(View it) {
        if (!ClickGuard.onClick(it)) {
            ARouter.getInstance().build("/chs/Charge").navigation();
        }

    }
}
