package com.ralrelio.xiaodupi.model.photo

import com.ralrelio.component.base.model.base.UserInfo
import com.ralrelio.component.base.model.base.pages.Pages
import unnamed.JsonField

/**
 * One side of a message board as the board list returns it: its id (1 or 2), its text, how many
 * signed it and a page of those who did.
 */
data class BoardContent(
    @JsonField("content_id") val contentId: Long,
    @JsonField("content") val content: String?,
    @JsonField("user_num") var userNum: Int,
    @JsonField("user_list") val userList: UserList?
) {
    data class UserList(
        @JsonField("pages") val pages: Pages?,
        @JsonField("result") val result: MutableList<UserInfo>?
    )
}
