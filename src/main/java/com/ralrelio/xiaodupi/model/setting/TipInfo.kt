/*
 * Carries a card count, tip text and a button status mapped from JSON, and is Parcelable so it can
 * be passed between Android components.
 */
package com.ralrelio.xiaodupi.model.setting

import android.os.Parcel
import android.os.Parcelable
import unnamed.JsonField

data class TipInfo(@JsonField("user_card_num") var userCardNum : Int,
                   @JsonField("tip_top_list") val tipTopList: List<String>,
                   @JsonField("tip_bottom") val tipBottom: String,
                   @JsonField("btn_status") val btnStatus: String) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TipInfo> = TipInfo.Creator()

        /**
         * Known btnStatus values; the constructor does not enforce them.
         */
        const val BTN_STATUS_CHECK = "check"
        const val BTN_STATUS_NORMAL = "normal"
        const val BTN_STATUS_FAIL = "fail"
    }

    class Creator : Parcelable.Creator<TipInfo> {
        override fun createFromParcel(parcel: Parcel): TipInfo {
            // Reads fields in the order writeToParcel writes them (int, string list, string,
            // string); changing one side alone breaks it, and a null list or string throws via !!.
            return TipInfo(
                parcel.readInt(),
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TipInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userCardNum)
        parcel.writeStringList(tipTopList)
        parcel.writeString(tipBottom)
        parcel.writeString(btnStatus)
    }

    override fun describeContents(): Int {
        return 0
    }
}
