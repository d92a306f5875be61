/*
 * Models one gallery image parsed from JSON, with its owner, audit status, tagging permission and
 * a local selection flag. It can be passed between Android components as a Parcelable and shown in
 * a picker through PickModel. writeToParcel and Creator.createFromParcel read and write fields by
 * position, so they must keep the same order and types.
 */
package com.ralrelio.xiaodupi.model.pintureWarehouse

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.widget.ImageView

import com.ralrelio.component.base.model.base.UserInfo

import unnamed.ImageLoader
import unnamed.JsonField
import unnamed.PickModel
import unnamed.ResDrawables

data class GalleryImage(
        @field:JsonField("url")
        val url: String,
        @field:JsonField("small_url")
        val smallImage: String,
        @field:JsonField("mid_url")
        val midUrl: String,
        @field:JsonField("hint_text")
        val hintText: String,
        @field:JsonField("status")
        val status: String,
        @field:JsonField("image_id")
        val imageId: Int,
        @field:JsonField("owner_user_info")
        var userInfo: UserInfo,
        @field:JsonField("share_date")
        val shareDate: String,
        @field:JsonField("can_tag")
        var canTag: Boolean,
        var isSelected: Boolean = false
) : Parcelable, PickModel {
    /**
     * True only when status is exactly STATUS_WAIT; pass, fail or any other value gives false.
     */
    val isAuditing get() = TextUtils.equals(status, STATUS_WAIT)
    override fun getItemType(): Int = 1

    override fun getPhotoPath(): String = url

    /**
     * Loads the small_url image, not the full url from getPhotoPath, and shows the default
     * drawable until it arrives.
     */
    override fun displayImage(imageView: ImageView) {
        with(ImageLoader.with(imageView.context).load(smallImage)) {
            placeholder(ResDrawables.default_image)
            into(imageView)
        }

    }

    class Creator : Parcelable.Creator<GalleryImage> {
        override fun createFromParcel(source: Parcel): GalleryImage {
            // Reads values in the order writeToParcel wrote them. Each !! throws if a string or
            // the UserInfo was written as null. The last two ints become canTag and isSelected,
            // where any non-zero value means true.
            return GalleryImage(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    source.readParcelable<UserInfo>(GalleryImage::class.java.classLoader)!!,
                    source.readString()!!,
                    source.readInt() != 0,
                    source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<GalleryImage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val STATUS_WAIT = "wait"
        const val STATUS_PASS = "pass"
        const val STATUS_FAIL = "fail"

        /**
         * Android looks up this static CREATOR field to rebuild a GalleryImage from a parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GalleryImage> = Creator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(smallImage)
        dest.writeString(midUrl)
        dest.writeString(hintText)
        dest.writeString(status)
        dest.writeInt(imageId)
        dest.writeParcelable(userInfo, flags)
        dest.writeString(shareDate)
        // Booleans are stored as 1 or 0 ints, which Creator reads back as value != 0.
        dest.writeInt(if (canTag) 1 else 0)
        dest.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
