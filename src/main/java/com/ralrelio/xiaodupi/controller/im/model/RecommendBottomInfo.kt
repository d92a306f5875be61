/*
 * Holds an image and a text, both nullable, mapped from JSON keys by Gson.
 */
package com.ralrelio.xiaodupi.controller.im.model

import com.google.gson.annotations.SerializedName

data class RecommendBottomInfo(@SerializedName("image") val image: String?, @SerializedName("text") val text: String?) {
}
