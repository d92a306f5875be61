/*
 * Holds a single url string read from the JSON "url" field.
 */
package com.ralrelio.xiaodupi.model.photo.newPhoto

import unnamed.JsonField

data class ActivityUrlByTopicNameModel(
    @JsonField("url") val url: String
)
