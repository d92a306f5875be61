/*
 * Represents one row of the friend list, parsed by Gson and passed between components as a
 * Parcelable, with itemType choosing whether the row is a user, an index letter, a friend count or
 * a recall entry. Only the eight constructor fields are parceled, in the same order CREATOR reads
 * them back. getDPFriend turns a row into the IM layer's friend object, and getDisplayName picks
 * the label shown for it.
 */
package com.ralrelio.xiaodupi.model.friend

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.ralrelio.component.base.model.base.UserInfo
import com.ralrelio.xiaodupi.controller.im.model.DPFriend
import com.chad.library.adapter.base.entity.MultiItemEntity

data class CFriendListModel(
    @SerializedName("uid")
    var friendUid: String,
    @SerializedName("is_friend")
    var isFriend: Boolean,
    @SerializedName("is_star")
    var isStar: Int = 0,
    @SerializedName("remark")
    var remark: String? = null,  //备注
    @SerializedName("user_info")
    var userInfo: UserInfo? = null,
    @SerializedName("nickname")
    var nickname: String,    //昵称
    @SerializedName("avatar")
    var avatar: String,   //头像
    override var itemType: Int = ITEM_TYPE_USER
) : Parcelable, MultiItemEntity {
    /**
     * These body properties are neither parceled nor part of the data class's equals, hashCode and
     * copy, so an unparceled or copied row starts with them at their defaults.
     */
    var type = 0
    var friendCount = 0
    var indexString = ""
    var avatarList = ArrayList<String>()
    var canEdit = true

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(friendUid)
        writeInt((if (isFriend) 1 else 0))
        writeInt(isStar)
        writeString(remark)
        writeParcelable(userInfo, flags)
        writeString(nickname)
        writeString(avatar)
        writeInt(itemType)
    }

    /**
     * Copies only uid, userInfo, star and remark, and leaves out nickname and avatar.
     */
    fun getDPFriend(): DPFriend {
        val dpFriend = DPFriend()
        dpFriend.uid = friendUid
        dpFriend.userInfo = userInfo
        dpFriend.star = isStar
        dpFriend.remark = remark
        return dpFriend
    }

    /**
     * Prefers a non-empty remark, then the nickname from userInfo, then the raw uid; for example,
     * a remark of "" with userInfo null yields friendUid.
     */
    fun getDisplayName(): String? {
        return if (TextUtils.isEmpty(remark)) {
            if (userInfo != null) {
                userInfo?.nickName
            } else {
                friendUid
            }
        } else {
            remark
        }
    }

    companion object {
        const val ITEM_TYPE_USER = 0
        const val ITEM_TYPE_INDEX = 1
        const val ITEM_TYPE_NEW_FRIEND = 2
        const val ITEM_TYPE_FRIEND_COUNT = 3
        const val ITEM_TYPE_RECALL_USER = 4
        const val ITEM_TYPE_RECALL_TITLE = 5
        const val ITEM_TYPE_RECALL_FOOTER = 6

        @JvmField
        val CREATOR: Parcelable.Creator<CFriendListModel> = object : Parcelable.Creator<CFriendListModel> {
            override fun createFromParcel(source: Parcel): CFriendListModel = CFriendListModel(
                source.readString()!!,
                source.readInt() != 0,
                source.readInt(),
                source.readString(),
                source.readParcelable<UserInfo>(CFriendListModel::class.java.classLoader),
                source.readString()!!,
                source.readString()!!,
                source.readInt()
            )

            override fun newArray(size: Int): Array<CFriendListModel?> = arrayOfNulls(size)
        }
    }
}
