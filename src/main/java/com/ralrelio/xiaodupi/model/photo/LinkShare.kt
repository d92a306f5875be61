/*
 * Represents a shared web link as a Parcelable publish-link model. Its title and image come
 * straight from JSON, and parceling writes and reads the three strings in one fixed order.
 */
package com.ralrelio.xiaodupi.model.photo

import android.os.Parcel
import android.os.Parcelable
import unnamed.JsonField

data class LinkShare(
    @JsonField("url")
    var url: String,
    @JsonField("image")
    private var image: String,
    @JsonField("title")
    private var title: String) : Parcelable, PhotoPublishLinkModel {
    /**
     * The order must match createFromParcel: url, image, title.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(image)
        dest.writeString(title)
    }

    override fun describeContents() = 0

    override fun getDesc(): String = ""

    override fun getImage(): String = image

    override fun getTitle(): String = title

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LinkShare> {
            // Each read is asserted non-null, so a null field in the parcel throws.
            override fun createFromParcel(parcel: Parcel) = LinkShare(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<LinkShare?>(size)
        }
    }
}
