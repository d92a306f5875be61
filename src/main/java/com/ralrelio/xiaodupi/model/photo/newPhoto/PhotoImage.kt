/*
 * Holds the small and full image strings for one photo image and parcels them as two strings in
 * that order. The reader maps a null string to an empty one, so a restored object always holds
 * non-null values.
 */
package com.ralrelio.xiaodupi.model.photo.newPhoto

import android.os.Parcel
import android.os.Parcelable
import unnamed.JsonField

data class PhotoImage(
        @JsonField("small_image") val smallImage: String,
        @JsonField("image") val image: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(smallImage)
        parcel.writeString(image)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PhotoImage> {
            override fun createFromParcel(parcel: Parcel) = PhotoImage(
                    parcel.readString() ?: "",
                    parcel.readString() ?: "")
            override fun newArray(size: Int) = arrayOfNulls<PhotoImage>(size)
        }
    }
}
