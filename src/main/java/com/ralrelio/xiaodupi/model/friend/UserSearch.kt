/*
 * Holds one user search hit from Gson, with flags telling whether that user is already a friend or
 * invited.
 */
package com.ralrelio.xiaodupi.model.friend

import com.google.gson.annotations.SerializedName
import com.ralrelio.component.base.model.base.UserInfo

data class UserSearch(
    @SerializedName("user_info")
    val userInfo: UserInfo,
    @SerializedName("is_friend")
    val isFriend: Boolean,
    @SerializedName("is_invite")
    val isInvite: Boolean
)
