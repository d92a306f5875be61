package com.ralrelio.xiaodupi.model

import unnamed.JsonField

/**
 * 奖励衣物详情
 *
 *
 * @property gender 性别
 * @property suitId 所属套装id
 * @property kind 衣物所属部位
 * @property isSuit 是否为整套衣物中的一件
 * @property collectComplete 该衣物所属套装是否已整套收集完成
 */
data class AwardClothDetail(
    @field:JsonField(value = "gender") val gender: Int,
    @field:JsonField(value = "suit_id") val suitId: String,
    @field:JsonField(value = "cloth_kind") val kind: String,
    @field:JsonField(value = "is_suit") val isSuit: Boolean,
    @field:JsonField(value = "collect_complete") val collectComplete: Boolean
)
