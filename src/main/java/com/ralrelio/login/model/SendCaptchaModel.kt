package com.ralrelio.login.model

import unnamed.JsonField

/**
 * 发送验证码model
 */
data class SendCaptchaModel(
    @JsonField("captcha_len")
    val captchaLen: Int,
    @JsonField("captcha")
    val captcha: String?,
    @JsonField("left_time")
    val leftTime: Int
)
