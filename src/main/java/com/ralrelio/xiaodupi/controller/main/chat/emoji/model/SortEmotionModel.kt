package com.ralrelio.xiaodupi.controller.main.chat.emoji.model

import unnamed.JsonField

/**
 * One sticker of a new order: its id in the user's set.
 */
data class SortEmotionModel(
    @field:JsonField("id")
    val id: String = ""
)
