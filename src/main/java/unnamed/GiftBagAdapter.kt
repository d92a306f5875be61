package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrelio.xiaodupi.R
import com.ralrelio.xiaodupi.model.photo.giftBag.GiftBagModel
import com.ralrelio.xiaodupi.model.sign.GiftShowDetailResult

/**
 * The gift bag list: a row for each bag (its picture, the expand arrow and its red dot) and, under
 * an expanded bag, the bag's detail. Taps on the picture, the arrow and the receive button go to
 * the adapter's child click listener.
 */
class GiftBagAdapter(list: MutableList<GiftBagModel>) : BaseNodeAdapter(list.toMutableList<BaseNode>()) {

    init {
        addNodeProvider(BagProvider())
        addNodeProvider(DetailProvider())
        addChildClickViewIds(R.id.ivBackground, R.id.iv_gift_bag_arrow_down, R.id.iv_receive)
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        return if (node is GiftBagModel) node.getItemType() else GiftBagModel.ITEM_TYPE_GIFT_BAG_DETAIL
    }

    private class BagProvider : BaseNodeProvider() {
        override val itemViewType = GiftBagModel.ITEM_TYPE_GIFT_BAG
        override val layoutId = R.layout.item_gift_bag

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            val bag = item as GiftBagModel
            ImageLoader.with(context).load(bag.image).into(helper.getView<ImageView>(R.id.ivBackground))
            helper.getView<View>(R.id.iv_gift_bag_arrow_down).apply {
                visibility = if (bag.enableExpand()) View.VISIBLE else View.GONE
                rotation = if (bag.isExpanded) 180f else 0f
            }
            helper.getView<View>(R.id.giftRedDot).visibility = if (bag.isRed) View.VISIBLE else View.GONE
        }
    }

    private class DetailProvider : BaseNodeProvider() {
        override val itemViewType = GiftBagModel.ITEM_TYPE_GIFT_BAG_DETAIL
        override val layoutId = R.layout.item_gift_bag_detail

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            val detail = item as GiftShowDetailResult
            helper.getView<TextView>(R.id.tvTitle).text = detail.title
            ImageLoader.with(context).load(detail.background ?: detail.image).into(helper.getView<ImageView>(R.id.ivBg))
            helper.getView<View>(R.id.iv_receive).visibility =
                if (detail.buttonType == GiftShowDetailResult.ButtonTypeReceive) View.VISIBLE else View.GONE
        }
    }
}
