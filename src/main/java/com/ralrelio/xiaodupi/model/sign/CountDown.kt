/*
 * Holds a countdown message from count_down and a datetime string.
 */
package com.ralrelio.xiaodupi.model.sign

import unnamed.JsonField

data class CountDown(
    @JsonField("count_down")
    val message: String,
    @JsonField("datetime")
    val datetime: String
)
