/*
 * Holds a title and a list of string-to-string maps read from JSON.
 */
package com.ralrelio.login.model

import unnamed.JsonField

data class OldAccountInfo(
    @JsonField("title")
    val title:String,
    @JsonField("content")
    val content:List<Map<String,String>>
)
