/*
 * Maps a button's JSON fields (price, goods type and id, payment list, label text, can-buy flag,
 * error message and toast); paymentList and canBuy are nullable.
 */
package com.ralrelio.xiaodupi.model.sign

import unnamed.JsonField

data class ButtonInfo(
    @JsonField("price")
    val price: String,
    @JsonField("goods_type")
    val goodsType: String,
    @JsonField("goods_id")
    val goodsId: String,
    @JsonField("payment_list")
    val paymentList: List<String>?,
    @JsonField("text")
    val btnText: String,
    @JsonField("can_buy")
    val canBuy: Boolean?,
    @JsonField("error_message")
    val errorMessage: String,
    @JsonField("toast")
    val toast: String
)
