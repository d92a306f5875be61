package com.ralrelio.xiaodupi.controller.main.chat.emoji.model

import unnamed.JsonField

/**
 * The page that a tapped chat emotion opens.
 */
data class EmotionClickActionModel(
    @field:JsonField("url")
    val url: String
)
