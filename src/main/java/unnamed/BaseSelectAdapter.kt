package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A row provider (BaseItemProvider) of any item that is also told, after its adapter bound a row,
 * the row's holder and adapter position.
 */
abstract class BaseSelectAdapter : BaseItemProvider<Any>() {

    open fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {
    }
}
