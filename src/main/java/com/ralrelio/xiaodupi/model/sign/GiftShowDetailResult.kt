/*
 * Maps a gift-package detail response from JSON and also serves as a BaseNode with no children and
 * a fixed item type of 101. nowPage picks the first page flagged as current and returns its
 * position in pageList. buttonType holds a string meant to be compared with the four constants in
 * the companion object.
 */
package com.ralrelio.xiaodupi.model.sign

import com.ralrelio.xiaodupi.model.photo.giftBag.GiftDetailPage
import unnamed.JsonField
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * 礼包展示详情
 */
data class GiftShowDetailResult(
    @JsonField("goods_id")
    val goodsId: String,
    @JsonField("gift_bag_id")
    val giftBagId: String?,
    @JsonField("title")
    val title: String,
    @JsonField("image")
    val image: String?,
    @JsonField("background")
    val background: String?,
    @JsonField("price")
    val price: String?,
    @JsonField("original_price")
    val originalPrice: String?,
    @JsonField("end_datetime")
    val endDatetime: String?,
    @JsonField("can_buy")
    val canBuy: Boolean?,
    @JsonField("goods_type")
    val goodsType: String?,
    @JsonField("payment_list")
    val paymentList: List<String>?,
    @JsonField("button_type")
    val buttonType: String,
    @JsonField("button_info")
    val buttonInfo: ButtonInfo,
    @JsonField("count_down")
    val countDown: CountDown,
    @JsonField("page_list")
    val pageList: List<GiftDetailPage>
) : BaseNode() {
    /**
     * Stays null, so this node never has children.
     */
    override var childNode: MutableList<BaseNode>? = null
    val itemType: Int
        get() = 101

    // Index of the current page, or -1 when no page is marked current
    val nowPage: Int
        get() {
            // For pages [a, b(now), c(now)], this picks b, so nowPage is 1.
            val page = pageList.firstOrNull {
                it.isNowPage
            }
            return pageList.indexOf(page)
        }

    companion object {
        const val ButtonTypeBuy = "buy"
        const val ButtonTypeReceive = "receive"
        const val ButtonTypeToast = "toast"
        const val ButtonTypeGray = "gray"
    }
}
