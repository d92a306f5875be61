/*
 * Describes a purchasable item mapped from JSON and flattens its bundled goods into one list of
 * individual awards.
 */
package com.ralrelio.xiaodupi.model.shopMall

import com.ralrelio.xiaodupi.model.AwardModel
import unnamed.JsonField

data class BuyGoodsModel (@JsonField("id") val    id: String,
                          @JsonField("price_type") val    priceType: String,
                          @JsonField("price") val    price: Int,
                          @JsonField("type") val    type: String,
                          @JsonField("goods_list") val    goodListModel: List<AwardModel>) {

    fun getAllDetailGoodsList(): ArrayList<AwardModel> {
        val list = ArrayList<AwardModel>()
        for (m in goodListModel) {
            val subAwardList = m.subAwardList
            // A bundle is replaced by its sub-awards: [A{B, C}, D] yields [B, C, D]; sub-awards
            // are not expanded further.
            if (subAwardList.size > 0) {
                list.addAll(subAwardList)
            } else {
                list.add(m)
            }
        }
        return list
    }
}
