/*
 * One probability item holds a nullable title and a required, non-null list of string-to-string
 * maps.
 */
package com.ralrelio.xiaodupi.model.prizeDraw

import unnamed.JsonField

data class ProbInfoModel(
    // 概率介绍分项标题
    @JsonField("title")
    val title: String?,

    // 概率列表
    @JsonField("prob_list")
    val probList: List<Map<String, String>>
)
