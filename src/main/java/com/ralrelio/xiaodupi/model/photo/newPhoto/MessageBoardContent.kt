/*
 * Holds one message board entry with its text, id and optional user list; content and userList are
 * var, so they can be changed after parsing.
 */
package com.ralrelio.xiaodupi.model.photo.newPhoto

import android.os.Parcelable

import com.ralrelio.component.base.model.base.UserInfo

import kotlinx.android.parcel.Parcelize

import unnamed.JsonField

@Parcelize
data class MessageBoardContent(
    @JsonField("content") var content: String,
    @JsonField("id") val id: Int,
    @JsonField("user_list") var userList: List<UserInfo>? = null
) : Parcelable
