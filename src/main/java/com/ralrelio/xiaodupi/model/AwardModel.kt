/*
 * Describes one award whose "type" string decides what its "detail" JSON holds and how the award
 * acts on the user. On first read, awardInfo parses that JSON into HomeDecorationItem, SuitModel
 * or AwardClothDetail and keeps the result; useAward and subAwardList then cast awardInfo to the
 * class for their type. handleAward credits diamond and gold amounts, and useAward applies
 * decoration awards to the current user. For parcelling, writeToParcel and the nested Creator must
 * keep the same field order.
 */
package com.ralrelio.xiaodupi.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.ralrelio.component.base.model.user.HomeDecorationItem
import com.ralrelio.component.base.model.userPage.SuitModel
import unnamed.JsonField
import unnamed.JsonParser
import unnamed.UserUtils

/**
 * 奖励 model 类
 *
 */
data class AwardModel(
    @field:JsonField(value = "id") val awardId: String, @field:JsonField(
        value = "type"
    ) val awardType: String, @field:JsonField(value = "num") val num: Int, @field:JsonField(
        value = "image"
    ) val awardImage: String, @field:JsonField(value = "name") val awardName: String,
    @field:JsonField(value = "level") val level: Int, @field:JsonField(
        value = "box_level"
    ) val boxLevel: Int, @field:JsonField(
        value = "is_hide"
    ) val isHide: Boolean, @field:JsonField(value = "need_replace") val needReplace: Boolean,
    @field:JsonField(value = "not_handle") val notHandle: Boolean = false,
    @field:JsonField(value = "detail") private var awardDetailJson: String
) : Parcelable {

    // Parsed lazily from awardDetailJson according to awardType
    var awardInfo: Any? = null
        get() {
            // A parsed value is kept in the backing field, so later reads skip parsing; only
            // non-null results are kept, so diamond, gold, gift and unknown types go through the
            // type check again on each read.
            if (field != null) {
                return field
            }

            val detailClass: Class<*>? = when(awardType) {
                AWARD_TYPE_DIAMOND -> { null }
                AWARD_TYPE_GOLD -> { null }
                AWARD_TYPE_BUBBLE -> { HomeDecorationItem::class.java }
                AWARD_TYPE_MINE_BG -> { HomeDecorationItem::class.java }
                AWARD_TYPE_AVATAR_BORDER -> { HomeDecorationItem::class.java }
                AWARD_TYPE_SUIT -> { SuitModel::class.java }
                AWARD_TYPE_CLOTH -> { AwardClothDetail::class.java }
                AWARD_TYPE_COLOR_NAME -> { HomeDecorationItem::class.java }
                else -> null
            }

            detailClass ?: return null

            val jsonParser = JsonParser.getInstance()
            // The class chosen above is the one useAward and subAwardList cast to later, so a type
            // mapped here must match the cast used there.
            field = jsonParser.fromJson(awardDetailJson, detailClass)
            return field
        }

    /**
     * Maps boxLevel to a grade name; 40 and 50 both give "ss", and any value not listed, 0
     * included, falls back to "normal".
     */
    val awardBoxLevelString: String
        get() {
            return when (boxLevel) {
                -1 -> "homepage"
                10 -> "normal"
                20 -> "s"
                30 -> "s_plus"
                40, 50 -> "ss"
                else -> "normal"
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Unlike awardBoxLevelString, 50 gives "sss" here and -1 has no case, so a level of -1 gives
     * "normal" while a boxLevel of -1 gives "homepage".
     */
    val awardLevelString: String
        get() {
            return when(level){
                10 -> {
                    "normal"
                }
                20 ->{
                    "s"
                }
                30 ->{
                    "s_plus"
                }
                40 ->{
                    "ss"
                }
                50 ->{
                    "sss"
                }
                else -> {
                    "normal"
                }
            }

        }

    /**
     * Builds a new list on each read. A suit award gives one cloth award per cloth in its parsed
     * SuitModel, with num 1 and the cloth's rarity used as both level and boxLevel. Every other
     * type gives an empty list.
     */
    val subAwardList: ArrayList<AwardModel>
        get() {
            val awardList = ArrayList<AwardModel>()

            if (awardType == AWARD_TYPE_SUIT) {
                val suitModel = awardInfo as SuitModel
                for (clothModel in suitModel.clothList) {
                    val cloth = AwardModel(
                        clothModel.clothId,
                        AWARD_TYPE_CLOTH,
                        1,
                        clothModel.icon,
                        clothModel.name,
                        clothModel.rarity,
                        clothModel.rarity,
                        false,
                        false,
                        false,
                        ""
                    )
                    awardList.add(cloth)
                }
            }

            return awardList
        }

    /**
     * Adds num to the user's diamond or gold balance through UserUtils; notHandle makes this do
     * nothing, and other award types are not handled here.
     */
    fun handleAward() {
        if (notHandle) return

        when (awardType) {
            AWARD_TYPE_DIAMOND -> {
                UserUtils.addDiamond(num)
            }
            AWARD_TYPE_GOLD -> {
                UserUtils.addGold(num)
            }
        }
    }

    /**
     * awardInfo keeps its first parsed value, so a detail string set here is only read if
     * awardInfo has not been parsed yet.
     */
    fun setAwardDetail(detail: String) {
        awardDetailJson = detail
    }

    /**
     * Runs only when needReplace is set. Background and bubble details are written into the user
     * page model held by UserUtils.userPageLiveData. The avatar border is applied through its URL
     * when that URL is non-empty, and the colored nickname through its color list. Other types are
     * ignored.
     */
    fun useAward() {
        if (!needReplace) {
            return
        }

        when (awardType) {
            AWARD_TYPE_MINE_BG -> {
                val backgroundItem = awardInfo as HomeDecorationItem
                if (backgroundItem.decorationDetail != null) {
                    val userPageModel = UserUtils.userPageLiveData.value!!
                    userPageModel.backgroundInfo = backgroundItem.decorationDetail
                }
            }
            AWARD_TYPE_AVATAR_BORDER -> {
                val borderItem = awardInfo as HomeDecorationItem
                if (!TextUtils.isEmpty(borderItem.decorationDetail.url)) {
                    UserUtils.setAvatarBorder(borderItem.decorationDetail.url)
                }
            }
            AWARD_TYPE_BUBBLE -> {
                val bubbleItem = awardInfo as HomeDecorationItem
                if (bubbleItem.decorationDetail != null) {
                    val userPageModel = UserUtils.userPageLiveData.value!!
                    userPageModel.bubble = bubbleItem.decorationDetail
                }
            }
            AWARD_TYPE_COLOR_NAME -> {
                val nameItem = awardInfo as HomeDecorationItem
                if (nameItem.decorationDetail.colorList != null) {
                    UserUtils.setColorfulNickname(nameItem.decorationDetail.colorList)
                }
            }
        }
    }

    /**
     * Booleans are written as 1 or 0, and the order here must match the read order in
     * Creator.createFromParcel, because Parcel values carry no names.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(awardId)
        parcel.writeString(awardType)
        parcel.writeInt(num)
        parcel.writeString(awardImage)
        parcel.writeString(awardName)
        parcel.writeInt(level)
        parcel.writeInt(boxLevel)
        parcel.writeInt(if (isHide) 1 else 0)
        parcel.writeInt(if (needReplace) 1 else 0)
        parcel.writeInt(if (notHandle) 1 else 0)
        parcel.writeString(awardDetailJson)
    }

    /**
     * Implement the Parcelable interface
     */
    class Creator : Parcelable.Creator<AwardModel> {
        override fun createFromParcel(parcel: Parcel): AwardModel {
            // Reads fields in the same order writeToParcel wrote them; each stored int becomes
            // true when it is non-zero.
            return AwardModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AwardModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * These strings match the JSON "type" value and select the branches in awardInfo,
     * subAwardList, handleAward and useAward.
     */
    companion object {
        const val AWARD_TYPE_DIAMOND = "diamond"
        const val AWARD_TYPE_GOLD = "gold"
        const val AWARD_TYPE_CLOTH = "cloth"
        const val AWARD_TYPE_SUIT = "suit"
        const val AWARD_TYPE_GIFT = "homepage_gift"
        const val AWARD_TYPE_MINE_BG = "background"
        const val AWARD_TYPE_BUBBLE = "bubble"
        const val AWARD_TYPE_AVATAR_BORDER = "avatar_border"
        const val AWARD_TYPE_COLOR_NAME = "color_name"

        @JvmField
        val CREATOR: Parcelable.Creator<AwardModel> = Creator()
    }
}
