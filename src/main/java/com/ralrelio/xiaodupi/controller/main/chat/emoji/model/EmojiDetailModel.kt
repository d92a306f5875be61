/*
 * Response model holding one EmojiInfo, read from the JSON key emotion_info.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji.model

import com.ralrelio.xiaodupi.model.emoji.EmojiInfo
import unnamed.JsonField

data class EmojiDetailModel(
    @field:JsonField("emotion_info")
    val emotionInfo: EmojiInfo
)
