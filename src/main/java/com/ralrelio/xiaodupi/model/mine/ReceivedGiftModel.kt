package com.ralrelio.xiaodupi.model.mine

import com.ralrelio.component.base.model.base.UserInfo
import unnamed.JsonField

// 收到的礼物

data class ReceivedGiftModel (
    @JsonField("user_info") val userInfo: UserInfo,
    @JsonField("is_star") val isStar: Int = 0,
    @JsonField("create_datetime") val createDatetime: String,
    @JsonField("gift_info") val giftInfo: GiftInfo
)
