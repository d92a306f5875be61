/*
 * Bundles change permissions, tip info, a status flag and the offered goods, and flattens them
 * into a single Parcel by having each nested object write its own fields in turn.
 */
package com.ralrelio.xiaodupi.model.setting

import android.os.Parcel
import android.os.Parcelable
import unnamed.JsonField

data class ChangeNicknameInitData(
        @JsonField("can_change") val canChange: CanChange,
        @JsonField("tip_info") val tipInfo: TipInfo,
        @JsonField("change_status") val changeStatus: Boolean,
        @JsonField("goods_info") val goodsInfo: GoodsInfo
) : Parcelable {
    /**
     * A Parcel carries no field names, so this must read in the same order writeToParcel writes;
     * swapping two lines would misread every later value.
     */
    constructor(source: Parcel) : this(
            CanChange.CREATOR.createFromParcel(source),
            TipInfo.CREATOR.createFromParcel(source) as TipInfo,
            source.readInt() != 0,
            GoodsInfo.CREATOR.createFromParcel(source)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Each nested object appends its fields to the same Parcel, with flags passed as 0.
        canChange.writeToParcel(dest, 0)
        tipInfo.writeToParcel(dest, 0)
        writeInt((if (changeStatus) 1 else 0))
        goodsInfo.writeToParcel(dest, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChangeNicknameInitData> = object : Parcelable.Creator<ChangeNicknameInitData> {
            override fun createFromParcel(source: Parcel): ChangeNicknameInitData = ChangeNicknameInitData(source)
            override fun newArray(size: Int): Array<ChangeNicknameInitData?> = arrayOfNulls(size)
        }
    }
}
