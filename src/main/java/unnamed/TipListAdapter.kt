package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The tips of the nickname page, one line each. */
class TipListAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_nickname_tip) {
    fun setData(tips: List<String>) = setList(tips)

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvTip, item)
    }
}
