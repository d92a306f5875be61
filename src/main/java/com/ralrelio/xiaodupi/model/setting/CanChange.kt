/*
 * Carries two permission flags, canRandom and canDiy, each paired with a message string, and can
 * be passed between Android components as a Parcelable.
 */
package com.ralrelio.xiaodupi.model.setting

import android.os.Parcel
import android.os.Parcelable
import unnamed.JsonField

data class CanChange(
        @JsonField("can_random") val canRandom: Boolean,
        @JsonField("random_message") val randomMessage: String,
        @JsonField("can_diy") var canDiy: Boolean,
        @JsonField("diy_message") val diyMessage: String
) : Parcelable {
    /**
     * Reads values back in exactly the order writeToParcel writes them, turning ints back into
     * booleans; a null string would throw at the non-null assertion.
     */
    constructor(source: Parcel) : this(
            source.readInt() != 0,
            source.readString()!!,
            source.readInt() != 0,
            source.readString()!!
    )

    override fun describeContents() = 0

    /**
     * Booleans go in as 1 or 0 ints, in the order the Parcel constructor expects.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt((if (canRandom) 1 else 0))
        writeString(randomMessage)
        writeInt((if (canDiy) 1 else 0))
        writeString(diyMessage)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CanChange> = object : Parcelable.Creator<CanChange> {
            override fun createFromParcel(source: Parcel): CanChange = CanChange(source)
            override fun newArray(size: Int): Array<CanChange?> = arrayOfNulls(size)
        }
    }
}
