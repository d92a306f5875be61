package com.ralrelio.xiaodupi.controller.main.chat.emoji.model

import com.ralrelio.component.base.model.base.pages.Pages
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo
import unnamed.JsonField

/**
 * One page of the stickers that a user uploaded, with the maker's sales, the labels offered for
 * new uploads and whether the list may be shared into a post.
 */
data class UserEmotionStoreListModel(
    @field:JsonField("result")
    val result: List<EmojiInfo> = emptyList(),
    @field:JsonField("pages")
    val pages: Pages = Pages(),
    @field:JsonField("can_share")
    val canShare: Boolean = false,
    @field:JsonField("share_err_msg")
    val shareErrMsg: String = "",
    @field:JsonField("tag_list")
    val tagList: List<String> = emptyList(),
    @field:JsonField("emotion_user_info")
    val emotionUserInfo: EmotionUserInfo? = null
)
