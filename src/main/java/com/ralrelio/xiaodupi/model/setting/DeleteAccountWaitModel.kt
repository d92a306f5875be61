/*
 * Holds a message and an optional list of AccountItem entries.
 */
package com.ralrelio.xiaodupi.model.setting

import unnamed.JsonField

data class DeleteAccountWaitModel(
    @JsonField("message")
    val message: String?,
    @JsonField("account_list")
    val accountList: List<AccountItem>?
)
