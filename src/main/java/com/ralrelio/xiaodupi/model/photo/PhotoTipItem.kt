/*
 * Holds one tipping user's id, gold amount, avatar and optional avatar border. It can be built
 * from fields, from a JSONObject, or from a Parcel, and it writes its fields in the order CREATOR
 * reads them.
 */
package com.ralrelio.xiaodupi.model.photo

import android.os.Parcel
import android.os.Parcelable

import org.json.JSONObject

import unnamed.JsonField

data class PhotoTipItem(
    @JsonField("uid") var uid: String,
    @JsonField("gold") var gold: Int,
    @JsonField("avatar") var avatar: String,
    @JsonField("avatar_border") var avatarBorder: String? = null
):Parcelable{

    /**
     * This constructor leaves avatarBorder null.
     */
    constructor(uid: String,gold: Int,imageUrl:String):this(uid, gold, imageUrl,null)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhotoTipItem> = object : Parcelable.Creator<PhotoTipItem> {
            override fun createFromParcel(parcel: Parcel) = PhotoTipItem(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<PhotoTipItem>(size)
        }
    }

    /**
     * opt* calls give "" or 0 for missing keys, so an absent avatar_border becomes "" here, not
     * null.
     */
    constructor(jsonObject:JSONObject) : this(
          jsonObject.optString("uid"),
          jsonObject.optInt("gold"),
          jsonObject.optString("avatar"),
          jsonObject.optString("avatar_border")
    )


    override fun describeContents() = 0

    /**
     * Only avatarBorder may be null; CREATOR reads it without !!.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(uid)
            writeInt(gold)
            writeString(avatar)
            writeString(avatarBorder)
        }
    }
}
