package com.ralrelio.component.base.model.user

import unnamed.JsonField

/**
 * Disable info 购买限制信息
 *
 * @property canBuy 是否可以购买
 * @property message 提示信息
 * @property url 跳转地址
 */
data class DisableInfo(
    @JsonField("can_buy")
    val canBuy: Boolean,
    @JsonField("message")
    val message: String,
    @JsonField("url")
    val url: String
)
