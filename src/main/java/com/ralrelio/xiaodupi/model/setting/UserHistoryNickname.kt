/*
 * One past nickname of a user mapped from JSON, with its id, whether it is the one in use, and a
 * mark text.
 */
package com.ralrelio.xiaodupi.model.setting

import unnamed.JsonField

data class UserHistoryNickname(@JsonField("history_nickname_id") val historyNicknameId : Int,
                               @JsonField("nickname") val nickname : String,
                               @JsonField("using") val using : Boolean,
                               @JsonField("mark_text") val markText : String)
