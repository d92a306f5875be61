/*
 * Describes a purchasable item with type, id, prices, name and discount text. It converts itself
 * into a DPPayModel for one unit and formats both prices for buttons. As a Parcelable, it writes
 * and reads its six fields in a fixed order.
 */
package com.ralrelio.xiaodupi.model.setting

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import unnamed.JsonField
import unnamed.DPPayModel

data class GoodsInfo(
        @JsonField("goods_type") val goodsType: String,
        @JsonField("goods_id") val goodsId: String,
        @JsonField("goods_price") val price: Float,
        @JsonField("goods_origin_price") val originPrice: Float,
        @JsonField("goods_name") val name: String,
        @JsonField("goods_discount_text") val discountText: String
) : Parcelable {
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()!!,
            source.readFloat(),
            source.readFloat(),
            source.readString()!!,
            source.readString()!!
    )

    override fun describeContents() = 0

    /**
     * Builds a payment model for a single unit of this item. The Float price passes through
     * BigDecimal and back, which yields the same Float value.
     */
    fun generateDPPayModel(): DPPayModel {
        val dpPayModel = DPPayModel()
        dpPayModel.type = goodsType
        dpPayModel.price = BigDecimal(price.toDouble()).toFloat()
        dpPayModel.id = goodsId
        dpPayModel.count = 1
        dpPayModel.name = name
        return dpPayModel
    }

    // Whole prices are shown without a decimal part
    val buttonOriginPrice: String get() {
        // Compares against the truncated value, so 12.0f gives "12" while 12.5f gives "12.5".
        val intValue = originPrice.toInt()
        if (originPrice > intValue) {
            return originPrice.toString()
        }
        return originPrice.toInt().toString()

    }

    val buttonPrice: String get() {
        // Applies the same rule to price, so 9.9f gives "9.9" and 10f gives "10".
        val intValue = price.toInt()
        if (price > intValue) {
            return price.toString()
        }
        return price.toInt().toString()

    }

    /**
     * The order must match the Parcel constructor: two strings, two floats, then two strings.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(goodsType)
        writeString(goodsId)
        writeFloat(price)
        writeFloat(originPrice)
        writeString(name)
        writeString(discountText)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoodsInfo> = object : Parcelable.Creator<GoodsInfo> {
            override fun createFromParcel(source: Parcel): GoodsInfo = GoodsInfo(source)
            override fun newArray(size: Int): Array<GoodsInfo?> = arrayOfNulls(size)
        }
    }
}
