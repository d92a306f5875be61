package com.ralrelio.xiaodupi.model.mine

import unnamed.JsonField

/**
 * The received-gift page: the gift kinds with their counts, the flowers, and the first page of
 * gift messages.
 */
data class HomepageGiftInfo(
    @JsonField("gift_list") val giftInfoList: List<GiftInfo> = emptyList(),
    @JsonField("flower_info") val flowerInfo: FlowerInfo = FlowerInfo(),
    @JsonField("gift_message_list") val receivedGiftListModel: ReceivedGiftListModel = ReceivedGiftListModel()
)
