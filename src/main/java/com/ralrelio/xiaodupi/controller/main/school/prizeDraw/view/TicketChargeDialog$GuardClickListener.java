/*
 * A shared, stateless click listener that passes the click to ClickGuard.onClick and ignores the
 * result; the dialog sets it on its content area.
 */
package com.ralrelio.xiaodupi.controller.main.school.prizeDraw.view;

import android.view.View;

import unnamed.ClickGuard;

public final class TicketChargeDialog$GuardClickListener implements View.OnClickListener {
    public static final TicketChargeDialog$GuardClickListener INSTANCE = new TicketChargeDialog$GuardClickListener();

    @Override
    public final void onClick(View view) {
        ClickGuard.onClick(view);
    }
}
