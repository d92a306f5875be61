/*
 * Holds splash-screen data read from the JSON fields image, image_pad, expire_time, channel, url
 * and hide_skip; every field is nullable.
 */
package com.ralrelio.xiaodupi.model.splash

import unnamed.JsonField

data class SplashModel(
    @JsonField("image")
    val image: String?,
    @JsonField("image_pad")
    val imagePad: String?,
    @JsonField("expire_time")
    val expireTime: Long?,
    @JsonField("channel")
    val channel: String?,
    @JsonField("url")
    val url: String?,
    @JsonField("hide_skip")
    val hideSkip: Boolean?
){

}
