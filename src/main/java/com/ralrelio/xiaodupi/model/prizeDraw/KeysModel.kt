package com.ralrelio.xiaodupi.model.prizeDraw

import com.ralrelio.component.base.model.base.pages.Pages
import unnamed.JsonField

/**
 * 1.	result：array，钥匙列表
 * 2.	pages：object，分页参数
 */
data class KeysModel(
    @JsonField("result")
    val result: List<Keys>?,
    @JsonField("pages")
    val pages: Pages?
)
