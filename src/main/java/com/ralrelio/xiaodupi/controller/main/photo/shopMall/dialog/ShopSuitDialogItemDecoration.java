/*
 * Spacing for the suit dialog's horizontal clothes list: every item gets 7dp on its right, and the
 * item at adapter position 0 also gets 25dp on its left, so the first card is inset from the list
 * edge.
 */
package com.ralrelio.xiaodupi.controller.main.photo.shopMall.dialog;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.DensityUtil2;

public final class ShopSuitDialogItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.right = DensityUtil2.dpToPx(7);
        // getChildAdapterPosition returns NO_POSITION for a view that is being removed; such a
        // view gets only the right gap.
        if (position == 0) {
            outRect.left = DensityUtil2.dpToPx(25);
        }
    }
}
