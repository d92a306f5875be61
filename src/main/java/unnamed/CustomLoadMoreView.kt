package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The list footer of the app's paged lists, BRVAH's own load-more layout: a spinner while loading,
 * the end and failure notes after.
 */
open class CustomLoadMoreView : BaseLoadMoreView() {
    private var loadingColor: Int? = null
    private var endColor: Int? = null
    private var failColor: Int? = null

    fun setLoadingColor(color: Int) {
        loadingColor = color
    }

    fun setEndColor(color: Int) {
        endColor = color
    }

    fun setFailColor(color: Int) {
        failColor = color
    }

    /** The footer's notes in the colours that the list gave, where it gave them. */
    override fun getRootView(parent: ViewGroup): View {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.brvah_quick_view_load_more, parent, false)
        loadingColor?.let { root.findViewById<TextView>(R.id.loading_text).setTextColor(it) }
        failColor?.let { root.findViewById<TextView>(R.id.tv_prompt).setTextColor(it) }
        endColor?.let { c -> (root.findViewById<ViewGroup>(R.id.load_more_load_end_view).getChildAt(0) as TextView).setTextColor(c) }
        return root
    }

    override fun getLoadingView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_loading_view)

    override fun getLoadComplete(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_complete_view)

    override fun getLoadEndView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_end_view)

    override fun getLoadFailView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_fail_view)
}
