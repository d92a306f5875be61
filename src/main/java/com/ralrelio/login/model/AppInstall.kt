/*
 * Holds the nullable privacy title and message read from JSON keys.
 */
package com.ralrelio.login.model

import unnamed.JsonField

data class AppInstall(
    @JsonField("privacy_message")
    val privacyMessage: String?,
    @JsonField("privacy_title")
    val privacyTitle: String?
)
