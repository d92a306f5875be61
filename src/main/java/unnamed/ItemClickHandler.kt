package unnamed

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

/** A page that handles the clicks on the rows of its list; true when the click was used. */
interface ItemClickHandler {
    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean
}
