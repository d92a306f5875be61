package com.ralrelio.xiaodupi.model.photo.giftBag

import unnamed.JsonField

/**
 * 礼包列表
 * @param result 礼包
 */
data class GiftShowList(
    @JsonField("result")
    val result : MutableList<GiftBagModel>
)
