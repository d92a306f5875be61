package com.ralrelio.xiaodupi.model.teenagerMode

import unnamed.JsonField

/**
 * 青少年模式限制状态
 *
 */
data class TeenagerLimit(
    @JsonField("daily_use_time")
    var useTime: Int,
    @JsonField("daily_use_message")
    val useMessage: String,
    @JsonField("startup_message")
    val startupMessage: String,
    @JsonField("disable_list")
    val disableList: List<DisableTimeQuantum>,
)
