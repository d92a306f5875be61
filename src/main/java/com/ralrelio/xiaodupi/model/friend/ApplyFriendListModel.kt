/*
 * Wraps one page of friend applications from Gson, reading the list from either "result" or
 * "apply_list".
 */
package com.ralrelio.xiaodupi.model.friend

import com.google.gson.annotations.SerializedName
import com.ralrelio.component.base.model.base.pages.Pages

data class ApplyFriendListModel(
    @SerializedName("pages")
    val pageInfo: Pages,
    @SerializedName("result", alternate = ["apply_list"])
    val result: MutableList<ApplyFriendModel>
)
