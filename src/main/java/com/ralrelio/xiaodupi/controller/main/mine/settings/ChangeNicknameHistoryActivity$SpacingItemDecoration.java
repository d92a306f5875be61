/*
 * Spaces the rows of the nickname history list by giving each one a bottom offset.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.DensityUtil2;
import kotlin.jvm.internal.Intrinsics;

public final class ChangeNicknameHistoryActivity$SpacingItemDecoration extends RecyclerView.ItemDecoration {
   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      Intrinsics.checkNotNullParameter(outRect, "outRect");
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(parent, "parent");
      Intrinsics.checkNotNullParameter(state, "state");
      // Only the bottom edge is set, to DensityUtil2.dp2px(1.0F), and it applies to every row
      // including the last; the other sides are left untouched.
      outRect.bottom = DensityUtil2.dp2px(1.0F);
   }

}
