package com.ralrelio.xiaodupi.model.photo

import android.os.Parcelable
import com.ralrelio.component.base.model.base.UserInfo
import kotlinx.android.parcel.Parcelize
import unnamed.JsonParser

/**
 * A message board attached to a post being published: its title and its one or two sides. A new
 * board has no id; passing an existing board on keeps its id and the user who started it. Its card
 * shows the title, the sides and the starter's avatar.
 */
@Parcelize
data class PhotoPublishBoard @JvmOverloads constructor(
    val boardTitle: String,
    val boardContent: List<PhotoBoardDetail>,
    var boardId: String? = null,
    var userInfo: UserInfo? = null,
    var boardTextId: Int? = null
) : Parcelable, PhotoPublishLinkModel {

    override fun getTitle(): String = boardTitle

    override fun getDesc(): String = boardContent.mapNotNull { it.content }.joinToString(" / ")

    override fun getImage(): String = userInfo?.avatar ?: ""

    /** The sides as the publish form sends them: [{id, content}]. */
    fun getBoardContentJson(): String = JsonParser.getInstance().toJson(boardContent)
}
