/*
 * Groups one page of tipping users with the viewer's info, tip totals as strings, and paging data.
 */
package com.ralrelio.xiaodupi.model.photo

import com.ralrelio.component.base.model.base.UserInfo
import com.ralrelio.component.base.model.base.pages.Pages

import unnamed.JsonField

data class PhotoTipUserListModel(
    @JsonField("result") val result:List<PhotoTipItem>,
    @JsonField("user_info") val userInfo: UserInfo,
    @JsonField("tip_num") val tipNum:String,
    @JsonField("tip_gold") val tipGold:String,
    @JsonField("pages") val pages:Pages,
)
