package com.ralrelio.xiaodupi.controller.main.chat.emoji.model

import com.ralrelio.component.base.model.base.pages.Pages
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo
import unnamed.JsonField

/**
 * One page of the sticker packs that the caller bought.
 */
data class MinePurchasedEmojiListModel(
    @field:JsonField("result")
    val result: List<EmojiInfo> = emptyList(),
    @field:JsonField("pages")
    val pages: Pages = Pages()
) {
    val emojiList: List<EmojiInfo>
        get() = result
}
