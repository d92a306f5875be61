/*
 * Groups a probability section title with its per-item entries, and both are nullable.
 */
package com.ralrelio.xiaodupi.model.prizeDraw

import unnamed.JsonField

data class ProbInfo(
    // 概率介绍标题
    @JsonField("title")
    val title: String?,

    // 概率介绍详情
    @JsonField("prob_info")
    val probInfo: List<ProbInfoModel>?
)
