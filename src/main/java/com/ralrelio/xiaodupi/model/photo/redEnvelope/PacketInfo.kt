/*
 * Maps one red packet's record from a JSON response onto read-only properties, with no logic of
 * its own.
 */
package com.ralrelio.xiaodupi.model.photo.redEnvelope

import unnamed.JsonField

/**
 * friendOnly is an Int, not a Boolean, so callers compare it to a number. The creation, expiry and
 * finish datetimes are kept as raw strings and are not parsed here.
 */
data class PacketInfo(
    /** id*/
    @JsonField("id")
    val id: String,
    /** uid*/
    @JsonField("uid")
    val uid: String,
    /** 照片id*/
    @JsonField("photo_id")
    val photoId: String,
    /** 金额 */
    @JsonField("gold")
    val gold: Int,
    /** 已领取金额 */
    @JsonField("receive_gold")
    val receiveGold: Int,
    /** 个数 */
    @JsonField("num")
    val num: Int,
    /** 已领取个数 */
    @JsonField("receive_num")
    val receiveNum: Int,
    /** 是否仅好友 */
    @JsonField("friend_only")
    val friendOnly: Int,
    /** 创建时间 */
    @JsonField("create_datetime")
    val createDatetime: String,
    /** 过期时间 */
    @JsonField("expire_datetime")
    val expireDatetime: String,
    /** 结束时间 */
    @JsonField("finish_datetime")
    val finishDatetime: String
)
