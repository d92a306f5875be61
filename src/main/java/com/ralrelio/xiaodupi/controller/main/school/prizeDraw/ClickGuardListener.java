/*
 * Click listener with one shared instance that forwards each click to ClickGuard.onClick and
 * ignores the result.
 */
package com.ralrelio.xiaodupi.controller.main.school.prizeDraw;

import android.view.View;

import unnamed.ClickGuard;

public final class ClickGuardListener implements View.OnClickListener {
    public static final ClickGuardListener INSTANCE = new ClickGuardListener();

    @Override
    public final void onClick(View view) {
        ClickGuard.onClick(view);
    }
}
