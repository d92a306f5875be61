/*
 * LiveEvent wrapping one EmojiInfo; data-class equality compares that emoji.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji.model

import com.jeremyliao.liveeventbus.core.LiveEvent
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo

data class AddEmotionEvent(
    val emoji: EmojiInfo
) : LiveEvent
