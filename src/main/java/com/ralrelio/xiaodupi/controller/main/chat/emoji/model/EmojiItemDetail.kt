package com.ralrelio.xiaodupi.controller.main.chat.emoji.model

import android.os.Parcelable
import com.ralrelio.component.base.model.base.UserInfo
import com.ralrelio.component.base.model.base.pages.Pages
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo
import kotlinx.android.parcel.Parcelize
import unnamed.JsonField
import unnamed.JsonParser

/**
 * A sticker's detail page: the sticker, its maker, the maker's other stickers (one page), whether
 * the caller bought it and whether it may be shared into a post. Parcelable, since the post
 * publisher receives it as a route extra.
 */
@Parcelize
data class EmojiItemDetail(
    @field:JsonField("emotion_info")
    var emojiInfo: EmojiInfo? = null,
    @field:JsonField("user_info")
    var userInfo: UserInfo? = null,
    @field:JsonField("emotion_list")
    var emotionList: EmotionList? = null,
    @field:JsonField("is_buy")
    var isBuy: Boolean = false,
    @field:JsonField("can_share")
    var canShare: Boolean = false,
    @field:JsonField("share_err_msg")
    var shareErrMsg: String? = null
) : Parcelable {

    /** The first page of the maker's other stickers. */
    @Parcelize
    data class EmotionList(
        @field:JsonField("result")
        var result: ArrayList<EmojiInfo>? = null,
        @field:JsonField("pages")
        var pages: EmotionPages? = null
    ) : Parcelable

    /** The list's paging, kept Parcelable (Pages is not). */
    @Parcelize
    data class EmotionPages(
        @field:JsonField("search_id")
        var searchId: String? = null,
        @field:JsonField("is_finish")
        var isFinish: Int = 0
    ) : Parcelable {
        /** The same paging as the Pages that the list helpers read (same JSON keys). */
        fun convertToPages(): Pages = JsonParser.getInstance().fromJson(JsonParser.getInstance().toJson(this), Pages::class.java)
    }
}
