/*
 * Holds a list of awards read from JSON under "result" or "award_list", and can be passed between
 * Android components as a Parcelable. Parcelling writes the element count and then each
 * AwardModel. The Creator reads the count back and then exactly that many models, so both sides
 * rely on AwardModel's own field order.
 */
package com.ralrelio.xiaodupi.model

import android.os.Parcel
import android.os.Parcelable
import unnamed.JsonField

data class AwardList(
    @field:JsonField(
        value = "result",
        alternate = ["award_list"]
    ) val awardList: ArrayList<AwardModel>
) : Parcelable {

    /**
     * Returns a new list with the awards whose isHide is false, in their original order; for
     * example, three awards with the middle one hidden give the first and the third.
     */
    fun getVisibleAwardList(): List<AwardModel> {
        val visibleList = mutableListOf<AwardModel>()
        for (model in awardList) {
            if (!model.isHide) {
                visibleList.add(model)
            }
        }
        return visibleList
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(this.awardList.size)
        for (awardModel in this.awardList) {
            awardModel.writeToParcel(parcel, 0)
        }
    }

    /**
     * Implement the Parcelable interface
     */
    class Creator : Parcelable.Creator<AwardList> {
        override fun createFromParcel(dest: Parcel): AwardList {
            var len = dest.readInt()
            val list = ArrayList<AwardModel>(len)
            while (len != 0) {
                list.add(AwardModel.CREATOR.createFromParcel(dest))
                len--
            }
            return AwardList(list)
        }

        override fun newArray(size: Int): Array<AwardList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AwardList> = Creator()
    }
}
