package com.ralrelio.xiaodupi.controller.main.photo.photoText;

import android.view.View;

import unnamed.ClickGuard;

/**
 * Consumes clicks on the content panel so they do not reach the root's dismiss handler.
 */
public final class TextConfirmDialog$SafeClickListener implements View.OnClickListener {
    public static final TextConfirmDialog$SafeClickListener instance = new TextConfirmDialog$SafeClickListener();

    @Override
    public final void onClick(View it) {
        // The guard result is ignored, and either way the click stops here.
        if (ClickGuard.onClick(it)) return;
    }
}
