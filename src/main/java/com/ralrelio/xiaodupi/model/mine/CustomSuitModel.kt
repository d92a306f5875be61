package com.ralrelio.xiaodupi.model.mine

import com.ralrelio.component.base.model.userPage.ClothModel
import com.ralrelio.component.base.model.userPage.SuitModel
import unnamed.JsonField

/**
 * A suit the user saved in the wardrobe, under its number; kind "vip" suits need a membership.
 */
data class CustomSuitModel(
    @JsonField("number") val number: Int = 0,
    @JsonField("alias") val alias: String = "",
    @JsonField("kind") val kind: String = "normal",
    @JsonField("is_disabled") val isDisabled: Boolean = false,
    @JsonField("cloth_list") val clothList: List<ClothModel> = emptyList()
) {
    @Transient
    private var suitModel: SuitModel? = null

    /**
     * The suit as a Wearable, made once, so its dress state is kept between calls.
     */
    fun toSuitModel(): SuitModel =
        suitModel ?: SuitModel(number.toString(), alias, 0, "", 0, clothList).also { suitModel = it }
}
