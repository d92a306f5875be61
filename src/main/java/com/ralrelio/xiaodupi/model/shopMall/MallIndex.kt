/*
 * Models the shop home page and turns its raw per-type maps into ShopSubTypeModel lists with
 * red-dot counts attached.
 */
package com.ralrelio.xiaodupi.model.shopMall

import unnamed.JsonField

/**
 * 商城首页 model
 */
data class MallIndex(
    @JsonField("default_type")
    val defaultType: String,
    @JsonField("default_goods_type")
    val defaultSubType: String,
    @JsonField("goods_type_list_map")
    val subTypeListMap: Map<String, ArrayList<Map<String, String>>>,
    @JsonField("goods_type_red_map")
    val subTypeRedMap: Map<String, Map<String, Int>>
) {

    /**
     * An unknown type returns an empty list, and otherwise each entry needs both "type" and "name"
     * keys or !! throws.
     */
    fun getSubTypeList(type: String): ArrayList<ShopSubTypeModel> {
        if (!subTypeListMap.containsKey(type)) {
            return arrayListOf()
        }
        val listMap = subTypeListMap[type] as ArrayList<Map<String, String>>
        val list = arrayListOf<ShopSubTypeModel>()
        for (i in 0 until listMap.size) {
            val map = listMap[i]
            val subType = ShopSubTypeModel(
                map["type"]!!,
                map["name"]!!,
                getSubRedDot(type, map["type"]!!)
            )
            list.add(subType)
        }
        return list
    }

    /**
     * Returns 0 when the type or the sub-type is missing, so {"a": {"x": 3}} gives 3 for ("a","x")
     * and 0 for ("a","y").
     */
    fun getSubRedDot(
        type: String,
        subType: String
    ): Int {
        if (!subTypeRedMap.containsKey(type)) {
            return 0
        }
        return (subTypeRedMap[type] as Map<String, Int>)[
            subType
        ] ?: 0
    }
}
