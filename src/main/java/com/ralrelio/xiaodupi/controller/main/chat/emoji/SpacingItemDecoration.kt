/*
 * Sets grid spacing for the purchased-emoji list. The header at position 0 gets none; odd
 * positions get 10dp on the left and even positions 10dp on the right, so the outer edges are
 * padded. Every item also gets 16dp on top.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.dp

class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // For example, position 1 is the first item in the left column, 2 is on its right, and 5
        // gives 5 % 2 = 1, so it is left.
        val position = parent.getChildAdapterPosition(view)

        // Header 不加间距
        if (position == 0) return

        if ((position) % 2 == 1) { // 左列（从第二个开始，位置1,3,5...）
            outRect.left = dp(10)
        } else { // 右列（位置2,4,6...）
            outRect.right = dp(10)
        }
        outRect.top = dp(16)
    }
}
