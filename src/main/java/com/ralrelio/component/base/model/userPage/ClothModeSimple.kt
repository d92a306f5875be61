package com.ralrelio.component.base.model.userPage

import unnamed.JsonField

/**
 * Cloth Mode simple
 *
 * @property clothId 服装id
 * @property kind 类别
 * @property gender 性别
 * @property suitId 套装id
 */
data class ClothModeSimple(
    @JsonField("id")
    val clothId: String,
    @JsonField("cloth_kind")
    val kind: String,
    @JsonField("gender")
    val gender: Int,
    @JsonField("suit_id")
    val suitId: String
)
