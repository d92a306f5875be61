/*
 * Maps a JSON response with payment_list strings, ChargeModel shop items and the user_diamond
 * count as diamond.
 */
package com.ralrelio.xiaodupi.model.charge

import java.util.ArrayList
import unnamed.JsonField

data class ChargeListModel(

    @JsonField("payment_list")
    val paymentList: ArrayList<String>,

    @JsonField("shop_list")
    val shopList : ArrayList<ChargeModel>,

    @JsonField("user_diamond")
    val diamond : Int
)
