/*
 * Shows a two-level list of gift bags. Each GiftBagModel node is drawn by BagProvider, and every
 * other node, a bag's detail, by DetailProvider. The detail row rebuilds its day cells on each
 * bind from the current page and wires the page's receive callback to a request for the day's
 * award. When that request succeeds, the day is marked finished and the whole adapter is redrawn,
 * so the next bind paints the cell grey and receiveDay drops taps on it.
 */
package unnamed

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrelio.component.base.network.retrofit.BaseResponseObserver
import com.ralrelio.xiaodupi.R
import com.ralrelio.xiaodupi.model.photo.giftBag.GetUserBenefitAward
import com.ralrelio.xiaodupi.model.photo.giftBag.GiftBagModel
import com.ralrelio.xiaodupi.model.photo.giftBag.GiftDetailListInfoBean
import com.ralrelio.xiaodupi.model.photo.giftBag.GiftDetailPage
import com.ralrelio.xiaodupi.model.sign.GiftShowDetailResult

/**
 * The gift bag list: a row for each bag (its picture, the expand arrow and its red dot) and, under
 * an expanded bag, the bag's detail with the days of its current page. Taps on the picture, the arrow
 * and the receive button go to the adapter's child click listener; a tap on an available day hands
 * the day to its page's receive callback, which receives the day's award (getUserBenefitAward) and
 * marks the day finished, so that the fragment's observer of the day shows the award.
 */
class GiftBagAdapter(list: MutableList<GiftBagModel>) : BaseNodeAdapter(list.toMutableList<BaseNode>()) {

    init {
        addNodeProvider(BagProvider())
        addNodeProvider(DetailProvider())
        // These ids are routed to the adapter's child click listener rather than handled here, so
        // whoever owns the adapter decides what a tap on the picture, the arrow or the receive
        // button does.
        addChildClickViewIds(R.id.ivBackground, R.id.iv_gift_bag_arrow_down, R.id.iv_receive)
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        // Any node that is not a GiftBagModel is typed as a detail row, so DetailProvider is
        // picked for it and casts it to GiftShowDetailResult.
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
                // The arrow is rotated 180 degrees while the bag is expanded and not rotated
                // otherwise; bags that can't expand hide it entirely.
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
            // The background picture is preferred, and the plain image is used only when
            // background is null.
            ImageLoader.with(context).load(detail.background ?: detail.image).into(helper.getView<ImageView>(R.id.ivBg))
            helper.getView<View>(R.id.iv_receive).visibility =
                if (detail.buttonType == GiftShowDetailResult.ButtonTypeReceive) View.VISIBLE else View.GONE
            val days = helper.getView<LinearLayout>(R.id.llDays)
            // Rows are recycled, so the old day cells are cleared before new ones are added. A
            // nowPage outside pageList leaves the row with no days and no receive callback set.
            days.removeAllViews()
            val page = detail.pageList.getOrNull(detail.nowPage) ?: return
            // The callback is set again on each bind, so it always captures the detail currently
            // shown in this row.
            page.setOnReceiveAward { receive(detail, it) }
            for (bean in page.detailListInfo) {
                days.addView(TextView(context).apply {
                    text = "第${bean.day}天\n${bean.awardName}"
                    val available = bean.state == GiftDetailListInfoBean.STATE_AVAILABLE
                    setBackgroundColor(if (available) Color.parseColor("#FF9800") else Color.parseColor("#BDBDBD"))
                    setTextColor(if (available) Color.WHITE else Color.DKGRAY)
                    setPadding(12, 12, 12, 12)
                    setOnClickListener { v -> receiveDay(v, page, bean) }
                })
            }
        }

        private fun receiveDay(view: View, page: GiftDetailPage, bean: GiftDetailListInfoBean) {
            // The tap is dropped when ClickGuard.onClick returns true or the day is not available,
            // so only an available day reaches the page's receive callback.
            if (ClickGuard.onClick(view) || bean.state != GiftDetailListInfoBean.STATE_AVAILABLE) return
            page.receiveBeanAward?.invoke(bean)
        }

        private fun receive(detail: GiftShowDetailResult, bean: GiftDetailListInfoBean) {
            HttpClient.instance.create(ApiService::class.java)
                .getUserBenefitAward(ApiService.params("goods_id", detail.goodsId, "id", bean.id))
                .applyIoToMain()
                .subscribe(object : BaseResponseObserver<GetUserBenefitAward>() {
                    // The award is stored on the day and its state moves to finished before the
                    // redraw. Because convert then paints the cell as unavailable, receiveDay
                    // ignores further taps on it.
                    override fun onSuccess(data: GetUserBenefitAward) {
                        bean.addAwardList(data.awardList)
                        bean.updateState(GiftDetailListInfoBean.STATE_FINISHED)
                        getAdapter()?.notifyDataSetChanged()
                    }
                })
        }
    }
}
