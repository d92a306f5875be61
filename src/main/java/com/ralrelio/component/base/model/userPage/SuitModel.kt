/*
 * Holds one wardrobe suit read from the JsonField keys, with its clothes, and presents it to
 * Wearable code through its suit id and a fixed type tag.
 */
package com.ralrelio.component.base.model.userPage

import unnamed.JsonField

/**
 * Model: 衣橱-套装
 */
data class SuitModel(
    @JsonField("suit_id")
    val suitId: String,
    /**
     * 套装名称
     */
    @JsonField("name")
    val name: String,
    /**
     * 套装适配性别
     */
    @JsonField("gender")
    val gender: Int,
    /**
     * 套装图标
     */
    @JsonField("icon")
    val icon: String,
    /**
     * 套装稀有度
     */
    @JsonField("rarity")
    val rarity: Int,
    /**
     * 套装对应的衣服
     */
    @JsonField("cloth_list")
    val clothList: List<ClothModel>
) : Wearable() {
    /**
     * The wear id is the same value read from the suit_id key.
     */
    override fun getWearId(): String = suitId

    override fun wearType(): String {
        // The tag is constant and does not depend on any field of the suit.
        return "suit"
    }
}
