/*
 * Holds a red packet read from JSON, with each property bound to its JSON key by @field:JsonField,
 * and is Parcelable so it can travel in Android intents and bundles. Totals sit beside the claimed
 * amounts, the current user's claim state and the list of claimants. After construction only
 * isReceived, bestUid and the contents of receiveList can change.
 */
package com.ralrelio.xiaodupi.model.photo.newPhoto

import android.os.Parcelable
import com.ralrelio.component.base.model.base.UserInfo
import com.ralrelio.xiaodupi.model.photo.PacketUser
import java.util.Date
import kotlinx.android.parcel.Parcelize
import unnamed.JsonField
import unnamed.TimeFormatter

@Parcelize
data class RedPacket(
        //红包id
        @field:JsonField("id")
        val id: String,
        //总金币数
        @field:JsonField("gold")
        val gold: Int,
        //发红包用户信息
        @field:JsonField("user_info")
        val userInfo: UserInfo?,
        //查看红包仅好友可见
        @field:JsonField("is_friend_only")
        val isFriendOnly: Boolean,
        //红包总数量
        @field:JsonField("num")
        val num: Int,
        //已被领取的金币数
        @field:JsonField("receive_gold")
        val receiveGold: Int,
        //已被领取的数量
        @field:JsonField("receive_num")
        val receiveNum: Int,
        //过期时间
        @field:JsonField("expire_datetime")
        private val expire_datetime: String,
        //当前用户是否已领取
        @field:JsonField("is_received")
        var isReceived: Boolean,
        //领取列表
        @field:JsonField("receive_list")
        val receiveList: MutableList<PacketUser>,
        //红包大佬
        @field:JsonField("best_uid")
        var bestUid: String? = null,
        //是否好友
        @field:JsonField("is_friend")
        val isFriend:Boolean
) : Parcelable{
    /**
     * Parses the private raw expiry string again on every read, with nothing cached, so callers
     * get a Date without touching the string.
     */
    val expireDatetime: Date
        get() = TimeFormatter.parseDate(expire_datetime, true, true)
}
