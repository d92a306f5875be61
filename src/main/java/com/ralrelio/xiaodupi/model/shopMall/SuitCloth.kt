/*
 * Holds a name and an icon string read from the JSON fields of the same names, and makes them
 * Parcelable by writing both strings in a fixed order.
 */
package com.ralrelio.xiaodupi.model.shopMall

import android.os.Parcel
import android.os.Parcelable
import unnamed.JsonField

data class SuitCloth(
    @JsonField("name")
    val name: String,
    @JsonField("icon")
    val icon: String
): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(icon)
    }

    companion object CREATOR : Parcelable.Creator<SuitCloth> {
        override fun createFromParcel(parcel: Parcel): SuitCloth {
            // Reads the strings back in the order writeToParcel wrote them, name then icon; a null
            // string fails the non-null assertion.
            return SuitCloth(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SuitCloth?> {
            return arrayOfNulls(size)
        }
    }
}
