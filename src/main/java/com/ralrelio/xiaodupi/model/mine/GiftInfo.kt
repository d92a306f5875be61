package com.ralrelio.xiaodupi.model.mine

import unnamed.JsonField

/**
 * A gift on a user's homepage: its picture, animation zip and how many of it the user received.
 */
data class GiftInfo(
    @JsonField("id") val id: String = "",
    @JsonField("name") val name: String = "",
    @JsonField("image") val image: String = "",
    @JsonField("zip_url") val zipUrl: String = "",
    @JsonField("user_number") val userNumber: Int = 0
)
