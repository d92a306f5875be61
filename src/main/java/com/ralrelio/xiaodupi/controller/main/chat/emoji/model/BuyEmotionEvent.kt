/*
 * LiveEvent carrying one EmojiInfo, the same shape as AddEmotionEvent but a distinct type.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji.model

import com.jeremyliao.liveeventbus.core.LiveEvent
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo

data class BuyEmotionEvent(
    val emoji: EmojiInfo
) : LiveEvent
