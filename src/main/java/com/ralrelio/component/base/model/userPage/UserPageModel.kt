/*
 * Holds the data for a user page, read from JSON whose keys are given by the Gson SerializedName
 * annotations. It gathers the user's info, signature, skeleton and outfit data, decorations,
 * wallet, experience, relationship flags and gift lists. Fields declared with var, and the mutable
 * map and lists, can be changed in place after decoding.
 */
package com.ralrelio.component.base.model.userPage

import com.google.gson.annotations.SerializedName
import com.ralrelio.component.base.model.base.UserInfo
import com.ralrelio.component.base.model.user.Gift
import com.ralrelio.component.base.model.user.HomeDecorationItem

/**
 * Not every parameter has a default, so there is no no-argument constructor. If Gson builds this
 * object, it therefore does so without calling this constructor. A key missing from the JSON then
 * leaves its field at 0, false or null rather than at the default written here. For example,
 * uploadEmotionLimit becomes 0, not 3, and giftList becomes null, not an empty list. Non-null
 * fields such as sign can also end up null at runtime.
 */
data class UserPageModel(
    @SerializedName("user_info")
    val userInfo: UserInfo,
    /**
     * 签名
     */
    @SerializedName("sign")
    val sign: String,
    /**
     * 骨骼信息
     */
    @SerializedName("skeleton_info")
    var skeletonInfo: SkeletonInfo,
    /**
     * 用时装列表信息
     */
    @SerializedName("cloth_list")
    var clothList: List<ClothModel>,
    /**
     * 时装总数量
     */
    @SerializedName("suit_number")
    var suitNUmber: Int,
    /**
     * 类别信息
     */
    @SerializedName("wardrobe_kinds")
    val wardrobeKinds: MutableMap<String, String>,
    /**
     * 分类信息
     */
    @SerializedName("slot_atta_map")
    val slotAttachmentsMap: Map<String, List<String>>,
    @SerializedName("body_slot_atta_map")
    val bodySlotAttachmentsMap: Map<String, List<String>>,
    /**
     * 骨骼默认类型
     */
    @SerializedName("skel_default_kind")
    val skelDefaultKind: List<String>,
    /**
     * 装饰品信息
     */
    @SerializedName("decoration_items")
    val decorationItems: MutableList<HomeDecorationItem>,
    /**
     * 背景信息
     */
    @SerializedName("background")
    var backgroundInfo: HomeDecorationItem.DecorationDetail,
    /**
     * 气泡信息
     */
    @SerializedName("bubble")
    var bubble: HomeDecorationItem.DecorationDetail?,

    @SerializedName("wallet")
    var wallet: Wallet?,
    /**
     * 是否设置过密码
     */
    @SerializedName("has_password")
    var hasPassWord: Boolean,

    @SerializedName("exp_info")
    val expInfo: ExpInfo,

    /**
     * 是否受邀
     */
    @SerializedName("is_invite")
    var isInvite: Boolean = false,

    /**
     * 是否是好友
     */
    @SerializedName("is_friend")
    var isFriend: Boolean = false,

    /**
     * 礼物信息
     */
    @SerializedName("gift_list")
    var giftList: MutableList<Gift>? = mutableListOf(),

    /**
     * 收到的礼物
     */
    @SerializedName("received_gift")
    var receivedGift: MutableList<Gift>? = mutableListOf(),

    @SerializedName("is_blacklist")
    var isBlackLists: Boolean = false,

    @SerializedName("is_friend_star")
    var isFriendStar:Boolean = false,

    /*** 关系 */
    @SerializedName("relation")
    var relation:Int = 0,

    /*** 上传表情数量上限 */
    @SerializedName("upload_emotion_limit")
    var uploadEmotionLimit:Int = 3,

    /*** 是否有过 VIP */
    @SerializedName("had_vip")
    val hadVip: Boolean,
    
    @SerializedName("can_sim")
    val canSim: Boolean
) {
    fun clear() {
    }
}
