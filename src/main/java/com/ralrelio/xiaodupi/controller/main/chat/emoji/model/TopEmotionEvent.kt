package com.ralrelio.xiaodupi.controller.main.chat.emoji.model

import com.jeremyliao.liveeventbus.core.LiveEvent
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo

/**
 * Posted through LiveEventBus when emojis are moved to the top of the user's set: their ids and the emojis.
 */
data class TopEmotionEvent(
    val ids: List<String>,
    val emotionList: List<EmojiInfo>
) : LiveEvent
