package com.ralrelio.xiaodupi.model.mine

import unnamed.JsonField

/**
 * The flowers a user received: the picture shown in the gift header and their number.
 */
data class FlowerInfo(
    @JsonField("image") val image: String = "",
    @JsonField("num") val num: Int = 0
)
