/*
 * Gives every row of the received-gift list a 20 dp top gap, converting dp to pixels on each call
 * and leaving the other sides of the offset rectangle at their incoming values.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.DensityUtil2;
import kotlin.jvm.internal.Intrinsics;

public final class ReceivedGiftListDialogItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkParameterIsNotNull(outRect, "outRect");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Intrinsics.checkParameterIsNotNull(state, "state");
        outRect.top = DensityUtil2.dipToPx(20.0F);
    }
}
