package com.ralrelio.xiaodupi.model.photo.giftBag

import unnamed.JsonField

/**
 * 礼包详情最外层
 * @param detailListInfo item
 * @param isNowPage is now page
 * @param image page image
 */
data class GiftDetailPage(
    @JsonField("detail_list_info")
    val detailListInfo : MutableList<GiftDetailListInfoBean>,
    @JsonField("is_now_page")
    val isNowPage : Boolean,
    @JsonField("image")
    val image : String
) {

    /**
     * 领取奖励
     */
    var receiveBeanAward : ((GiftDetailListInfoBean) -> Unit)? = null

    /**
     * 领奖回调
     */
    fun setOnReceiveAward(callback : (GiftDetailListInfoBean) -> Unit) {
        // Only one callback is held, and each call replaces the last. Because it is declared in
        // the body, it is left out of equals and copy.
        receiveBeanAward = callback

    }
}
