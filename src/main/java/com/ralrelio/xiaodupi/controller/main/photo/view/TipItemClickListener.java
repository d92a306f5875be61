package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;

import unnamed.BaseItemAdapter;
import unnamed.ClickGuard;
import unnamed.Intrinsics;
import unnamed.c30;

/**
 * A single stateless listener shared by both rows. It returns when ClickGuard reports the click,
 * and does nothing further otherwise.
 */
public final class TipItemClickListener implements c30 {

    public static final TipItemClickListener INSTANCE = new TipItemClickListener();

    @Override
    public final void b(BaseItemAdapter<?, ?> adapter, View view, int position) {
        if (ClickGuard.onItemClick(adapter, view, position)) {
            return;
        }
        Intrinsics.d(adapter, "adapter");
        Intrinsics.d(view, "view");
    }
}
