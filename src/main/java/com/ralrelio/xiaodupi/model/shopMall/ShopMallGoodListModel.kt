/*
 * Carries one page of goods for a type, with paging data, parsed from JSON.
 */
package com.ralrelio.xiaodupi.model.shopMall

import com.ralrelio.component.base.model.base.pages.Pages
import unnamed.JsonField

data class ShopMallGoodListModel(
    @JsonField("type")
    val type: String,
    @JsonField("goods_list")
    val goodsList: List<GoodsModel>,
    @JsonField("pages")
    val pages: Pages
)
