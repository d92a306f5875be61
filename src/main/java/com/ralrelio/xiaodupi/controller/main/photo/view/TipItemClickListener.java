/*
 * A shared, stateless listener for child clicks in the tip rows. It returns early when ClickGuard
 * flags the click, and otherwise only checks that the adapter and view are non-null.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.ClickGuard;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public final class TipItemClickListener implements OnItemChildClickListener {

    public static final TipItemClickListener INSTANCE = new TipItemClickListener();

    @Override
    public final void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (ClickGuard.onItemClick(adapter, view, position)) {
            return;
        }
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
    }
}
