/*
 * Records one user who received gold, along with their profile, and parcels the record so it can
 * move between Android components.
 */
package com.ralrelio.xiaodupi.model.photo

import android.os.Parcel
import android.os.Parcelable
import com.ralrelio.component.base.model.base.UserInfo
import unnamed.JsonField

data class PacketUser(
        @JsonField("receive_uid") var uid: String,
        @JsonField("receive_gold") var gold: Int,
        @JsonField("user_info") var userInfo: UserInfo) : Parcelable {
    /**
     * The nested UserInfo is written with the same flags, and the read order in CREATOR must match
     * this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uid)
        dest.writeInt(gold)
        dest.writeParcelable(userInfo , flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PacketUser> {
            // Passes this class's loader so the nested UserInfo can be rebuilt, and a missing
            // string or UserInfo throws.
            override fun createFromParcel(parcel: Parcel) = PacketUser(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readParcelable<UserInfo>(PacketUser::class.java.classLoader)!!
            )

            override fun newArray(size: Int) = arrayOfNulls<PacketUser?>(size)
        }
    }
}
