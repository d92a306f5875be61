/*
 * Describes one friend application parsed by Gson, which can be passed between Android components
 * as a Parcel and shown as a typed row in a multi-item list adapter. writeToParcel and CREATOR
 * must move all nine fields in the same order and encoding, so changing a field means changing
 * both sides together. The companion constants name the values that status takes.
 */
package com.ralrelio.xiaodupi.model.friend

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.ralrelio.component.base.model.base.UserInfo
import com.chad.library.adapter.base.entity.MultiItemEntity

data class ApplyFriendModel(
    @SerializedName("id")
    var applyId: String,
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
    @SerializedName("apply_uid")
    val applyUid: String, //申请者uid
    @SerializedName("status")
    var status: String,    //申请状态  receive领取状态 apply申请状态 reject 已拒绝 expire过期
    override val itemType: Int
) : Parcelable, MultiItemEntity {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(applyId)
        writeString(friendUid)
        // Booleans travel as 1 or 0, and the reader treats any non-zero int as true.
        writeInt((if (isFriend) 1 else 0))
        writeInt(isStar)
        writeString(remark)
        // userInfo may be null; it is read back with this class's class loader so that the
        // UserInfo type resolves.
        writeParcelable(userInfo, flags)
        writeString(applyUid)
        writeString(status)
        writeInt(itemType)
    }

    companion object {
        const val RECEIVE = "receive"
        const val APPLY = "apply"
        const val REJECT = "reject"
        const val EXPIRED = "expire"

        @JvmField
        val CREATOR: Parcelable.Creator<ApplyFriendModel> = object : Parcelable.Creator<ApplyFriendModel> {
            // The !! reads need applyId, friendUid, applyUid and status to have been written
            // non-null, which their non-null types ensure on the writing side.
            override fun createFromParcel(source: Parcel): ApplyFriendModel = ApplyFriendModel(
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0,
                source.readInt(),
                source.readString(),
                source.readParcelable<UserInfo>(ApplyFriendModel::class.java.classLoader),
                source.readString()!!,
                source.readString()!!,
                source.readInt()
            )

            override fun newArray(size: Int): Array<ApplyFriendModel?> = arrayOfNulls(size)
        }
    }
}
