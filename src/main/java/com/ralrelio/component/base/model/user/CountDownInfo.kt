package com.ralrelio.component.base.model.user

import unnamed.JsonField

/**
 * Count down 倒计时信息
 *
 * @property image 图片
 * @property color 颜色
 * @property endDateTime 结束日期
 */
data class CountDownInfo(
    @JsonField("image")
    val image: String?,
    @JsonField("color")
    val color: String?,
    @JsonField("end_datetime")
    val endDateTime: String?
)
