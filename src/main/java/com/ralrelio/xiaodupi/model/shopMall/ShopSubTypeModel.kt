/*
 * Holds a shop sub-type's type key, display name and a redCount counter that can be changed after
 * creation.
 */
package com.ralrelio.xiaodupi.model.shopMall

data class ShopSubTypeModel(
    val type: String,
    val name: String,
    var redCount: Int
)
