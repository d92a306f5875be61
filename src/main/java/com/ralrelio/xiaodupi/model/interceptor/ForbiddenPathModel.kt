package com.ralrelio.xiaodupi.model.interceptor

import unnamed.JsonField

/** The app paths that the server forbids now; ForbiddenPathHandler blocks clicks on them. */
data class ForbiddenPathModel(
    @JsonField("click_event") val clickEvent: List<String> = emptyList()
)
