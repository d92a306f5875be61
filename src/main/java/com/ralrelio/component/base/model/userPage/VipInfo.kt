/*
 * Holds two expiry datetimes parsed from JSON and derives membership from them with
 * TimeProvider.isExpired, treating an empty or null date as not a member. It is Parcelable,
 * writing and reading both strings in a fixed order.
 */
package com.ralrelio.component.base.model.userPage

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import unnamed.JsonField
import unnamed.TimeProvider

data class VipInfo(
    @JsonField("vip_expire_datetime") var vipExpireDatetime: String?,
    @JsonField("year_vip_expire_datetime") var yearVipExpireDatetime: String?
) : Parcelable {

    /**
     * 判断是否是普通会员
     */
    fun isNormalVip() = if (TextUtils.isEmpty(vipExpireDatetime)) {
        false
    } else {
        !TimeProvider.isExpired(vipExpireDatetime)
    }

    /**
     * 判断是否是年会员
     */
    fun isYearVip() = if (TextUtils.isEmpty(yearVipExpireDatetime)) {
        false
    } else {
        !TimeProvider.isExpired(yearVipExpireDatetime)
    }

    fun isVip(): Boolean {
        if (TextUtils.isEmpty(vipExpireDatetime) && TextUtils.isEmpty(yearVipExpireDatetime)) {
            return false
        }
        // When the normal expiry is set, only it decides the result and the year expiry is not
        // checked; for example, an expired normal date with a valid year date returns false.
        return if (!TextUtils.isEmpty(vipExpireDatetime)) {
            !TimeProvider.isExpired(vipExpireDatetime)
        } else {
            !TimeProvider.isExpired(yearVipExpireDatetime)
        }
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order here must match createFromParcel, which reads the normal expiry first and the
        // year expiry second.
        parcel.writeString(vipExpireDatetime)
        parcel.writeString(yearVipExpireDatetime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VipInfo> {
        override fun createFromParcel(parcel: Parcel): VipInfo {
            return VipInfo(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<VipInfo?> {
            return arrayOfNulls(size)
        }
    }
}
