/*
 * Gives every child view of the RecyclerView, headers included, a 10dp top gap, converted to
 * pixels, leaving the other offsets untouched.
 */
package com.ralrelio.xiaodupi.controller.main.mine

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.DensityUtil2

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = DensityUtil2.dp2px(10.0f)
    }
}
