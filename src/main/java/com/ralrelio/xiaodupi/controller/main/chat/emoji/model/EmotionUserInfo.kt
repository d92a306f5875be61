package com.ralrelio.xiaodupi.controller.main.chat.emoji.model

import unnamed.JsonField

/**
 * A maker's sales: gold earned from their stickers and how many were bought.
 */
data class EmotionUserInfo(
    @field:JsonField("sold_gold")
    val soldGold: Int = 0,
    @field:JsonField("buy_num")
    val buyNum: Int = 0
)
