package unnamed

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The choices of CommonDialog's list content; a tap on a row is a child click of its text.
 */
class TextItemAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_common_dialog_text) {
    init {
        addChildClickViewIds(ViewIds2.tvText)
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<TextView>(ViewIds2.tvText).text = item
    }
}
