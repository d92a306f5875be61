/*
 * Carries what a photo shares: a type string plus optional emoji, emoji-store, friend and link
 * payloads, mapped from JSON keys and passed between components as a Parcelable. writeToParcel and
 * CREATOR must handle the fields in the same order: type, emoji, store, friend, link.
 */
package com.ralrelio.xiaodupi.model.photo

import android.os.Parcel
import android.os.Parcelable

import com.ralrelio.component.base.model.base.UserInfo

import unnamed.JsonField

data class PhotoShareInfo(
    @JsonField("type") var type: String,
    @JsonField("emotion") var emojiInfo: EmojiShare? = null,
    @JsonField("emotion_store") var emotionStore: EmojiShare? = null,
    @JsonField("friend") var friend: UserInfo? = null,
    @JsonField("link") var linkInfo: LinkShare? = null,
): Parcelable {
    /**
     * These constants repeat the JSON keys of the four optional payload fields.
     */
    companion object {
        const val SHARE_TYPE_EMOTION = "emotion"
        const val SHARE_TYPE_EMOTION_STORE = "emotion_store"
        const val SHARE_TYPE_FRIEND = "friend"
        const val SHARE_TYPE_LINK = "link"

        @JvmField
        val CREATOR: Parcelable.Creator<PhotoShareInfo> = object : Parcelable.Creator<PhotoShareInfo> {
            // Each nullable share object is read behind an int flag, where nonzero means its
            // fields follow, so flag reads must line up with writeToParcel.
            override fun createFromParcel(parcel: Parcel) = PhotoShareInfo(
                parcel.readString()!!,
                if (parcel.readInt() != 0) EmojiShare.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) EmojiShare.CREATOR.createFromParcel(parcel) else null,
                parcel.readParcelable(PhotoShareInfo::class.java.classLoader),
                //linkInfo Start
                if (parcel.readInt() != 0) LinkShare.CREATOR.createFromParcel(parcel) else null
                //linkInfo End
            )

            override fun newArray(size: Int) = arrayOfNulls<PhotoShareInfo>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Example: with only linkInfo set, this writes type, 0, 0, a null friend marker, 1, then the
     * link's own fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(type)
            emojiInfo?.let {
                writeInt(1)
                it.writeToParcel(parcel, 0)
            } ?: kotlin.run {
                writeInt(0)
            }
            emotionStore?.let {
                writeInt(1)
                it.writeToParcel(parcel, 0)
            } ?: kotlin.run {
                writeInt(0)
            }
            // writeParcelable records null by itself, so friend needs no flag int; readParcelable
            // reads it back with this class's loader.
            writeParcelable(friend, flags)
            linkInfo?.let {
                writeInt(1)
                it.writeToParcel(parcel, 0)
            } ?: kotlin.run {
                writeInt(0)
            }
        }
    }
}
