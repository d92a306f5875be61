/*
 * Holds a nullable left and right text pair read from JSON.
 */
package com.ralrelio.xiaodupi.model.setting

import unnamed.JsonField

data class AccountItem(
        @JsonField("text_left") val textLeft: String?,
        @JsonField("text_right") val textRight: String?
)
