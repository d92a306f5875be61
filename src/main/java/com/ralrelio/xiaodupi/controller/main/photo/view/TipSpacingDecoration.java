/*
 * An item decoration that gives every item in a tip row a 5dp top offset. RecyclerView zeroes the
 * rect before each call, so the other sides stay 0.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.DensityUtil2;
import kotlin.jvm.internal.Intrinsics;

public final class TipSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // Converted to pixels on each call, so the gap scales with screen density.
        outRect.top = DensityUtil2.dpToPx(5.0F);
    }
}
