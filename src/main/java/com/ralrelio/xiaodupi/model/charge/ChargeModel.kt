/*
 * Maps one JSON shop item and converts it into a DPPayModel. The price arrives as a decimal string
 * and only becomes a number during conversion; infoText is the only mutable field.
 */
package com.ralrelio.xiaodupi.model.charge

import java.math.BigDecimal
import unnamed.DPPayModel
import unnamed.JsonField

data class ChargeModel(
        @JsonField("id")
        val shopId : String,

        @JsonField("name")
        val name : String,

        @JsonField("price")
        val price : String,

        @JsonField("icon")
        val iconImage : String,

        @JsonField("background")
        val background : String,

        @JsonField("info_text")
        var infoText : String,

        @JsonField("goods_type")
        val goodsType : String,

        @JsonField("has_star")
        val hasStar : Boolean = false,

        @JsonField("tag_image")
        val tagImage : String
) {
    /**
     * 转为各支付所需要的统一支付对象
     * @return DPPayModel
     */
    fun generateDPPayModel(): DPPayModel {
        val DPPayModel = DPPayModel()
        DPPayModel.type = goodsType
        // BigDecimal parses the string exactly, for example "6.00" to 6.0f, then narrows it to
        // Float; a non-numeric price throws NumberFormatException.
        DPPayModel.price = BigDecimal(this.price).toFloat()
        DPPayModel.id = shopId
        DPPayModel.count = 1
        DPPayModel.name = name
        return DPPayModel
    }
}
