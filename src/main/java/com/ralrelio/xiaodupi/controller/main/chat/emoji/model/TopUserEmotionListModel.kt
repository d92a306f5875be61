package com.ralrelio.xiaodupi.controller.main.chat.emoji.model

import unnamed.JsonField

/**
 * The stickers moved to the top of the user's set, in their new order.
 */
data class TopUserEmotionListModel(
    @field:JsonField("emotion_list")
    val emotionList: List<SortEmotionModel> = emptyList()
)
