/*
 * Response model mapping the JSON keys weight, user_emotion_id and emotion_info via JsonField;
 * weight and id are kept as strings.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji.model

import com.ralrelio.xiaodupi.model.emoji.EmojiInfo
import unnamed.JsonField

data class BuyEmojiModel(
    @field:JsonField("weight")
    val weight: String,

    @field:JsonField("user_emotion_id")
    val userEmotionId: String,

    @field:JsonField("emotion_info")
    val emotionInfo: EmojiInfo
)
