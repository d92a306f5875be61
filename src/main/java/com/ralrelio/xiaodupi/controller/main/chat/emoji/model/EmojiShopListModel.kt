package com.ralrelio.xiaodupi.controller.main.chat.emoji.model

import com.ralrelio.component.base.model.base.pages.Pages
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo
import unnamed.JsonField

/**
 * One page of sticker packs (the shop, a search, or a maker's list). hasStore is 1 when the caller
 * has stickers of their own in the shop.
 */
data class EmojiShopListModel(
    @field:JsonField("result")
    val result: List<EmojiInfo> = emptyList(),
    @field:JsonField("pages")
    val pages: Pages = Pages(),
    @field:JsonField("has_store")
    val hasStore: Int = 0
)
