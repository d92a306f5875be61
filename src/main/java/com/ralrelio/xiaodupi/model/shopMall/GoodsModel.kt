/*
 * Holds one shop item parsed from JSON and passes it between Android components as a Parcelable,
 * while also supplying its view type to a multi-type list adapter. writeToParcel writes the fields
 * in declaration order, with the suit clothes as a count followed by each cloth's own data.
 * CREATOR reads them back in that same order, so any field added or reordered must change on both
 * sides together. Getters build the currency icon, the countdown text and the buy request map from
 * the stored fields.
 */
package com.ralrelio.xiaodupi.model.shopMall

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import unnamed.TimeFormatter
import unnamed.JsonField
import unnamed.ResDrawables

data class GoodsModel(
    @JsonField("id")
    val goodsId: String,
    @JsonField("price_type")
    val priceType: String,
    @JsonField("detail_image")
    val detailImage: String,
    @JsonField("name")
    val name: String,
    @JsonField("type")
    val type: String,
    @JsonField("price")
    val price: Int,
    @JsonField("preview_image")
    val previewImage: String,
    @JsonField("discount_message")
    val discountText: String,
    @JsonField("origin_price")
    val originPrice: Int,
    @JsonField("is_bought")
    var isBought: Boolean,
    @JsonField("cloth_list")
    var clothList: ArrayList<SuitCloth>,
    @JsonField("count_down_datetime")
    val countDownDatetime: String,
    @JsonField("count_down_message")
    val countDownMessage: String,
    @JsonField("count_down_color")
    val countDownColor: String,
    @JsonField("is_new")
    val isNew: Boolean,
    @JsonField("title_image")
    val titleImage: String,
    @JsonField("detail_title_image")
    val detailTitleImage: String
) : Parcelable, MultiItemEntity {
    /**
     * Item type codes returned by itemType, and the priceType value that getCurrencyImage checks.
     */
    companion object {
        const val ITEM_TYPE_ACTIVITIES = 0
        const val ITEM_TYPE_CLOTH = 1
        const val ITEM_TYPE_EXPRESSION = 2
        const val ITEM_TYPE_UNKNOWN = 5

        const val CURRENCY_TYPE_GOLD = "gold"
        const val CURRENCY_TYPE_DIAMOND = "diamond"

        @JvmField
        val CREATOR = object : Parcelable.Creator<GoodsModel> {
            override fun createFromParcel(parcel: Parcel): GoodsModel {
                // Reads must follow writeToParcel's order exactly, and each !! throws if a string
                // slot holds null.
                val goodsId = parcel.readString()!!
                val priceType = parcel.readString()!!
                val detailImage = parcel.readString()!!
                val name = parcel.readString()!!
                val type = parcel.readString()!!
                val price = parcel.readInt()
                val previewImage = parcel.readString()!!
                val discountText = parcel.readString()!!
                val originPrice = parcel.readInt()
                // Booleans are stored as ints, so any nonzero value reads back as true.
                val isBought = parcel.readInt() != 0
                // clothes follow their count one after another, without null markers
                var clothCount = parcel.readInt()
                val clothList = ArrayList<SuitCloth>(clothCount)
                // A count of 0 skips the loop and gives an empty list, while a count of 3 reads
                // three SuitCloth records back to back.
                while (clothCount != 0) {
                    clothList.add(SuitCloth.CREATOR.createFromParcel(parcel) as SuitCloth)
                    clothCount--
                }
                val countDownDatetime = parcel.readString()!!
                val countDownMessage = parcel.readString()!!
                val countDownColor = parcel.readString()!!
                val isNew = parcel.readInt() != 0
                val titleImage = parcel.readString()!!
                val detailTitleImage = parcel.readString()!!
                return GoodsModel(
                    goodsId,
                    priceType,
                    detailImage,
                    name,
                    type,
                    price,
                    previewImage,
                    discountText,
                    originPrice,
                    isBought,
                    clothList,
                    countDownDatetime,
                    countDownMessage,
                    countDownColor,
                    isNew,
                    titleImage,
                    detailTitleImage
                )
            }

            // Required by Parcelable.Creator, and every entry starts as null.
            override fun newArray(size: Int): Array<GoodsModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns a drawable resource id: the first drawable only when priceType equals "diamond", and
     * the second for "gold" or any other value, including empty.
     */
    fun getCurrencyImage(): Int {
        return if (TextUtils.equals(
                priceType,
                CURRENCY_TYPE_DIAMOND
            )
        ) ResDrawables.img_xiaozhishi_shangcheng_zuanshi else ResDrawables.img_xiaozhishi_shangcheng_zhishi
    }

    /**
     * Puts countDownMessage before the formatted countdown, and an empty countDownDatetime returns
     * an empty string even when a message is set.
     */
    fun getLeftTime(): String {
        return if (!TextUtils.isEmpty(countDownDatetime)) {
            "$countDownMessage${TimeFormatter.formatCountdown(countDownDatetime)}"
        } else {
            ""
        }
    }

    /**
     * Returns price and ignores originPrice.
     */
    val currentPrice: Int get() {
        return price
    }

    /**
     * Builds a new map on each access, so goodsId "g1", type "dress", price 100 and priceType
     * "gold" give {id=g1, type=dress, price=100, price_type=gold}.
     */
    val buyParams: Map<String, Any> get() {
        val params = HashMap<String, Any>()
        params["id"] = goodsId
        params["type"] = type
        params["price"] = price
        params["price_type"] = priceType
        return params
    }

    /**
     * "dress" gives 1, "activities" gives 0, and any other value, including empty, gives 2.
     */
    override val itemType: Int get() {
        return when (type) {
            "dress" -> {
                ITEM_TYPE_CLOTH
            }
            "activities" -> {
                ITEM_TYPE_ACTIVITIES
            }
            else -> {
                ITEM_TYPE_EXPRESSION
            }
        }
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR reads against this order, and each cloth is written with flags 0 after the list
     * size.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(goodsId)
        parcel.writeString(priceType)
        parcel.writeString(detailImage)
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeInt(price)
        parcel.writeString(previewImage)
        parcel.writeString(discountText)
        parcel.writeInt(originPrice)
        parcel.writeInt(if (isBought) 1 else 0)
        parcel.writeInt(clothList.size)
        clothList.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeString(countDownDatetime)
        parcel.writeString(countDownMessage)
        parcel.writeString(countDownColor)
        parcel.writeInt(if (isNew) 1 else 0)
        parcel.writeString(titleImage)
        parcel.writeString(detailTitleImage)
    }
}
