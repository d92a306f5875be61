/*
 * Pairs an atta slot key with the server image name.
 */
package com.ralrelio.component.base.model.userPage

import unnamed.JsonField

data class ClothZipInfoItem(
    @JsonField("atta")
    val atta: String,

    /**
     * 服务端图片名字
     */
    @JsonField("image")
    val image: String
)
