package unnamed

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * One kind of row of a list whose adapter hands each row to the provider of its item (see
 * CustomDecorationAdapter): the row's layout, how an item is bound to it, and the clicks of the
 * child views named by addChildClickViewIds. The adapter sets context and adapter before the
 * first row is bound.
 */
abstract class BaseItemProvider<T> {
    lateinit var context: Context
    var adapter: BaseQuickAdapter<*, *>? = null
    val childClickViewIds = LinkedHashSet<Int>()

    fun addChildClickViewIds(vararg ids: Int) {
        ids.forEach { childClickViewIds.add(it) }
    }

    abstract fun getLayoutId(): Int

    open fun getColumnCount(): Int = 1

    abstract fun convert(helper: BaseViewHolder, item: T)

    open fun onItemChildClick(helper: BaseViewHolder, view: View, data: T, position: Int) {
    }
}
