package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A list adapter of shop goods whose rows make their own holders by view type (onCreateDefViewHolder),
 * so it has no single item layout.
 */
abstract class BaseGoodsAdapter<T, VH : BaseViewHolder>(data: MutableList<T>? = null) : BaseQuickAdapter<T, VH>(0, data)
