/*
 * Describes a sticker shop that can be shared as a link card and passed between Android components
 * as a Parcelable. The publish-link getters build the card's title from the nickname, and its
 * description and image from the stored fields.
 */
package com.ralrelio.xiaodupi.model.photo

import android.os.Parcel
import android.os.Parcelable
import unnamed.JsonField

data class EmojiShare(
    @JsonField("name")
    var name: String,
    @JsonField("image")
    private var image: String,
    @JsonField("uid")
    var uid: String = "",
    @JsonField("nickname")
    var nickname : String,
    @JsonField("id")
    var id: String? = null) : Parcelable, PhotoPublishLinkModel {
    /**
     * Writes the fields in constructor order, because createFromParcel reads them back by position
     * and any reordering shifts every value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(image)
        dest.writeString(uid)
        dest.writeString(nickname)
        dest.writeString(id)
    }

    override fun describeContents() = 0

    override fun getTitle(): String = "$nickname${"的表情商店"}"

    override fun getDesc(): String = name

    override fun getImage(): String = image

    val longDesc: String
        get() = "$name$name$name$name$name$name$name$name$name$name$name$name$name"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EmojiShare> {
            // The first four reads are asserted non-null, so a parcel holding a null there throws,
            // while id may stay null.
            override fun createFromParcel(parcel: Parcel) = EmojiShare(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<EmojiShare?>(size)
        }
    }
}
