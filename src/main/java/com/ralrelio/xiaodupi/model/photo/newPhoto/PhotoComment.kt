/*
 * Holds one photo comment mapped from the JSON keys type, text, user_info and to_user_info, and
 * makes it Parcelable. writeToParcel emits the four values in constructor order, and CREATOR reads
 * them back in that same order, so the two must change together.
 */
package com.ralrelio.xiaodupi.model.photo.newPhoto

import android.os.Parcel
import android.os.Parcelable
import com.ralrelio.component.base.model.base.UserInfo
import com.ralrelio.xiaodupi.model.photo.PhotoUserInfo
import unnamed.JsonField

data class PhotoComment(
        @JsonField("type") val type: String,
        @JsonField("text") var comment: String?,
        @JsonField("user_info") val photoUserInfo: UserInfo,
        @JsonField("to_user_info") val photoToUserInfo: PhotoUserInfo?

) : Parcelable {

    /**
     * The order of these four writes is the parcel layout; to_user_info may be null and goes in as
     * a null parcelable.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(comment)
        parcel.writeParcelable(photoUserInfo, flags)
        parcel.writeParcelable(photoToUserInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField turns CREATOR into a plain static field, which is where Android looks for the
         * creator when it rebuilds the object from a Parcel.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<PhotoComment> {
            override fun createFromParcel(parcel: Parcel) = PhotoComment(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable(PhotoComment::class.java.classLoader),
                    parcel.readParcelable(PhotoComment::class.java.classLoader))
            override fun newArray(size: Int) = arrayOfNulls<PhotoComment>(size)
        }
        const val TYPE_TEXT = "text"
        const val TYPE_EMOTION = "emotion"
        const val TYPE_GIF = "gif"
    }
}
