package com.ralrelio.xiaodupi.model.photo

import com.ralrelio.component.base.model.base.UserInfo
import unnamed.JsonField

/**
 * The answer of chsPhoto/getUserMessageBoardList: the board's title and starter, its sides with a
 * page of signers each, whether it expired and whether the current user signed it.
 */
data class GetUserMessageBoardListModel(
    @JsonField("board_title") val boardTitle: String?,
    @JsonField("user_info") val userInfo: UserInfo?,
    @JsonField("board_content_list") val boardContentList: List<BoardContent>?,
    @JsonField("is_expire_board") val isExpireBoard: Boolean,
    @JsonField("is_user_signature") val isUserSignature: Boolean
)
