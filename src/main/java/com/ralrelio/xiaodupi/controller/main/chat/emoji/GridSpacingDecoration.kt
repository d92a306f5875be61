/*
 * Spaces grid items: position 0 gets no offsets, and every other item gets a top gap plus a left
 * gap when odd or a right gap when even.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import unnamed.dp

class GridSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition =
            parent.getChildAdapterPosition(view)
        if (itemPosition == 0) {
            return
        }
        // A view with no adapter position (-1) gives -1 here, so it lands in the right-gap branch.
        if (itemPosition % 2 == 1) {
            outRect.left = dp(10)
        } else {
            outRect.right = dp(10)
        }
        outRect.top = dp(16)

    }
}
