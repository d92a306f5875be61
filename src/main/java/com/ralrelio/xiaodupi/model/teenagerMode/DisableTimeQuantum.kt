/*
 * Holds one disabled time window with its message and tests whether a time falls inside it,
 * inclusive at both ends.
 */
package com.ralrelio.xiaodupi.model.teenagerMode

import unnamed.JsonField

/**
 * 青少年模式禁用时间区间
 *
 */
data class DisableTimeQuantum(
    @JsonField("begin_time")
    val beginTime: String,
    @JsonField("end_time")
    val endTime: String,
    @JsonField("message")
    val message: String
) {
    //判断当前时间是否在此区间内（结束时间不大于开始时间时按跨天处理）
    fun isInQuantum(currentTime: String) : Boolean {
        // The comparison is plain string order, so all times need one zero-padded format.
        return if (endTime.compareTo(beginTime) > 0) {
            currentTime.compareTo(beginTime) >= 0 && currentTime.compareTo(endTime) <= 0
        } else {
            // For example, with 22:00–06:00 both 23:30 and 05:00 match; equal bounds land here and
            // match every time.
            currentTime.compareTo(beginTime) >= 0 || currentTime.compareTo(endTime) <= 0
        }
    }
}
