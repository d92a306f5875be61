package com.ralrelio.component.base.model.init

import unnamed.JsonField

/**
 * @property shareUrl 公共可分享的链接
 */
data class InitModel(
    @JsonField("share_url")
    val shareUrl: String,
    @JsonField("text_control")
    val textControl: Map<String, String>,
    @JsonField("default_tab")
    val defaultTab: String,
    @JsonField("default_photo_tab")
    val defaultPhotoTab: String
)
