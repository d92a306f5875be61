/*
 * Holds a list of RandNickname results and a tip message.
 */
package com.ralrelio.xiaodupi.model.setting

import unnamed.JsonField

data class RandomNicknameListModel(
    @JsonField("result")
    val result: List<RandNickname>,
    @JsonField("tip_message")
    val tipMessage: String
)
