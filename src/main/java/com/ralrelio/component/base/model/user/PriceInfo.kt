/*
 * Holds one JSON-decoded price entry and formats its Float price for display.
 */
package com.ralrelio.component.base.model.user

import java.text.NumberFormat
import unnamed.JsonField

/**
 * Price info
 *
 * @property type 类型
 * @property price 价格
 * @property image 图标
 */
data class PriceInfo(
    @JsonField("type")
    val type: String,
    @JsonField("price")
    val price: Float,
    @JsonField("image")
    val image: String
) {
    companion object {
        const val TYPE_GOLD = "gold"
        const val TYPE_DIAMOND = "diamond"
        const val TYPE_RMB = "rmb"
    }

    fun getPriceString(): String {
        val f = NumberFormat.getInstance()
        // Default-locale format keeping up to three decimals: 12.34567 gives 12.346; without
        // grouping, 1500 prints as 1500.
        f.maximumFractionDigits = 3
        f.isGroupingUsed = false
        return f.format(price)
    }

}
