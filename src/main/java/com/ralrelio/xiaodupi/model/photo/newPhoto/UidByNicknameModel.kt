/*
 * Wraps one uid, which may be null, read from the JSON key uid.
 */
package com.ralrelio.xiaodupi.model.photo.newPhoto

import unnamed.JsonField

data class UidByNicknameModel(
        @field:JsonField("uid")
        val uid: String?
)
