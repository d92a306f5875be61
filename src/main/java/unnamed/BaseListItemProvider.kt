package unnamed

import android.view.View
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * An item provider of a list (BRVAH's BaseItemProvider) of one view type, columnCount (the type of the items
 * that it shows, GalleryItem.getItemType), whose clicks and payload binds come through onItemClick,
 * onItemChildClick and convertWithPayloads.
 */
abstract class BaseListItemProvider<T> : BaseItemProvider<T>() {

    override val itemViewType: Int
        get() = columnCount

    open val columnCount: Int
        get() = 1

    open fun onItemClick(helper: BaseViewHolder, view: View, data: T, position: Int) {
    }

    open fun onItemChildClick(helper: BaseViewHolder, view: View, data: T, position: Int) {
    }

    open fun convertWithPayloads(helper: BaseViewHolder, item: T, payloads: List<Any>) {
        convert(helper, item)
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: T, position: Int) {
        onItemClick(helper, view, data, position)
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: T, position: Int) {
        onItemChildClick(helper, view, data, position)
    }

    override fun convert(helper: BaseViewHolder, item: T, payloads: List<Any>) {
        convertWithPayloads(helper, item, payloads)
    }

    /** Rebinds every row of the list that shows this provider. */
    fun notifyChanged() {
        getAdapter()?.notifyDataSetChanged()
    }
}
