/*
 * Holds a parsed level number and experience progress value, both mutable.
 */
package com.ralrelio.component.base.model.userPage

import unnamed.JsonField

data class ExpInfo(
    /**
     * 等级
     */
    @JsonField("level")
    var level: Int,

    /**
     * 经验进度
     */
    @JsonField("progress")
    var progress: Float
)
