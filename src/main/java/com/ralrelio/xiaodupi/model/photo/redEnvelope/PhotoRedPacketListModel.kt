/*
 * Bundles one page of a red packet's claim list with its pager state, the packet's own record and
 * user info, all read from one JSON response.
 */
package com.ralrelio.xiaodupi.model.photo.redEnvelope

import com.ralrelio.component.base.model.base.UserInfo
import com.ralrelio.component.base.model.base.pages.Pages
import com.ralrelio.xiaodupi.model.chat.UserReceiveInfo
import com.ralrelio.xiaodupi.model.photo.PacketUser
import unnamed.JsonField

/**
 * bestUid and receiveInfo are nullable, so callers must handle a response without them. result is
 * a MutableList and can be changed in place.
 */
data class PhotoRedPacketListModel(
    /** 最佳手气用户UID */
    @JsonField("best_uid")
    val bestUid: String?,
    /** 列表数据 */
    @JsonField("result")
    val result: MutableList<PacketUser>,
    /** 分页信息 */
    @JsonField("pages")
    val pages: Pages,
    /** 用户信息 */
    @JsonField("user_info")
    val userInfo: UserInfo,
    @JsonField("packet_info")
    val packetInfo: PacketInfo,
    /** 领取信息 */
    @JsonField("receive_info")
    val receiveInfo: UserReceiveInfo?
)
