/*
 * Pairs a nullable notification with its agree count, which is held as a string.
 */
package com.ralrelio.xiaodupi.model.base

import unnamed.JsonField

data class NotificationItem(
    @field:JsonField("notification")
    var notification: Notification?,
    @field:JsonField("agree_num")
    var agreeNum: String){
    /**
     * Declared in the body, so it starts at 0 and is left out of equals, hashCode, copy and
     * toString.
     */
    var newAgreeNum: Int = 0
}
