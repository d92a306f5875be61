/*
 * Wraps the list of custom suits read from the custom_suits field.
 */
package com.ralrelio.xiaodupi.model.wardrobe

import com.ralrelio.xiaodupi.model.mine.CustomSuitModel
import unnamed.JsonField

data class CustomSuitsData(
    @JsonField("custom_suits")
    val customSuits: List<CustomSuitModel>
)
