/*
 * Spaces the items of a GridLayoutManager grid with equal column gaps, a gap under every row
 * except the last, and a top offset on the first item. Any other layout manager gets no offsets.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpaceDecoration(val horizontalSpacing: Int, val verticalSpacing: Int) : RecyclerView.ItemDecoration() {
    /** Space above the first row. */
    var topOffset: Int = 0

    /** A grid of spanCount columns with 10dp gaps whose first row starts topOffset below the top. */
    constructor(context: Context, topOffset: Int, spanCount: Int) : this(
        (context.resources.displayMetrics.density * 10).toInt(),
        (context.resources.displayMetrics.density * 10).toInt()
    ) {
        this.topOffset = topOffset
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (parent.layoutManager !is GridLayoutManager) return
        val vp = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter

        adapter?.let { adp ->
            val itemCount = adp.itemCount
            val spanCount = (parent.layoutManager as GridLayoutManager).spanCount
            val column = vp % spanCount
            // Splits each gap between neighbours. With 3 columns and spacing 30, columns 0, 1 and
            // 2 get left/right of 0/20, 10/10 and 20/0, so every inner gap totals 30 and the outer
            // edges get none.
            outRect.left = column * horizontalSpacing / spanCount
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount

            if (vp == 0) {
                outRect.top = topOffset
            }
            // Only the last row gets no bottom gap.
            if (vp / spanCount < (itemCount - 1) / spanCount) {
                // Compares row indexes: with 7 items in 3 columns the last row is 6 / 3 = 2, so
                // only position 6 gets no bottom gap.
                outRect.bottom = verticalSpacing
            }
        }
    }
}
