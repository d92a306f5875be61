package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The gaps between the posts of a home page: above a post's first row and below its last. */
class DividerDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter as? FootPrintAdapter ?: return
        val item = adapter.data.getOrNull(parent.getChildAdapterPosition(view) - adapter.headerLayoutCount) ?: return
        if (item.hasTopSpace()) outRect.top = DensityUtil2.dpToPx(10f)
        if (item.hasBottomSpace()) outRect.bottom = DensityUtil2.dpToPx(10f)
    }
}
