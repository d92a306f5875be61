/*
 * Carries a user's birthday and lunar flag, decoded from JSON and passed between Android
 * components as a Parcelable.
 */
package com.ralrelio.component.base.model.userPage

import android.os.Parcel
import android.os.Parcelable
import unnamed.JsonField

/**
 * BirthdayInfo
 *
 * 用户生日信息
 * @property birthday 生日
 * @property isLunar 是否是农历
 */
data class BirthdayInfo(
    @JsonField("birthday")
    var birthday: String?,
    @JsonField("is_lunar")
    var isLunar: Int
) : Parcelable {
    class Creator : Parcelable.Creator<BirthdayInfo> {
        override fun createFromParcel(source: Parcel): BirthdayInfo {
            // Reads fields in the order writeToParcel writes them, string then int; a mismatch
            // would misread data.
            return BirthdayInfo(source.readString(), source.readInt())
        }

        override fun newArray(size: Int): Array<BirthdayInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BirthdayInfo> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(birthday)
        parcel.writeInt(isLunar)
    }
}
