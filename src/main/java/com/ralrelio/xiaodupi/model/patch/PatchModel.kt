/*
 * Carries an optional patch version and download location read from JSON.
 */
package com.ralrelio.xiaodupi.model.patch

import unnamed.JsonField

data class PatchModel(
        @JsonField("fixVersion") val fixVersion: String? = null,
        @JsonField("url") val url: String? = null)
