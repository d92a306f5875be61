/*
 * One page of a user's nickname history from JSON: the entries in result plus paging data in
 * pages.
 */
package com.ralrelio.xiaodupi.model.setting

import com.ralrelio.component.base.model.base.pages.Pages
import unnamed.JsonField

data class UserHistoryNicknameList(@JsonField("result") val result : List<UserHistoryNickname>,
                                   @JsonField("pages") val pages : Pages)
