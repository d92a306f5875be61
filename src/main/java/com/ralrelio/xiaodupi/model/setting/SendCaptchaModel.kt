/*
 * Holds an optional captcha length and an optional captcha string.
 */
package com.ralrelio.xiaodupi.model.setting

import unnamed.JsonField

data class SendCaptchaModel(
    @JsonField("captcha_len")
    val captchaLen: Int?,
    @JsonField("captcha")
    val captcha: String?
)
