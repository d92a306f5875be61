/*
 * Describes a vote read from JSON: its options, the users who voted and the current user's chosen
 * option id. mineDetailId and voteNum are var so they can change in place.
 */
package com.ralrelio.xiaodupi.model.photo.newPhoto

import android.os.Parcelable
import com.ralrelio.component.base.model.base.UserInfo
import kotlinx.android.parcel.Parcelize
import unnamed.JsonField

@Parcelize
data class Vote(
        //投票详情列表
        @field:JsonField("detail_list")
        val voteDetailList: List<VoteDetail>,
        //投票用户列表
        @field:JsonField("vote_user_list")
        val voteUserList: List<UserInfo>,
        @field:JsonField("id")
        val id: String,
        // 我的投票详情id
        @field:JsonField("mine_detail_id")
        var mineDetailId: String,
        //投票数量
        @field:JsonField("num")
        var voteNum:Int

): Parcelable
