package com.ralrelio.xiaodupi.model.prizeDraw

import unnamed.JsonField

/**
 * 每个奖池内容
 * 1.	title：string，奖池名称
 * 2.	award_list：array，该奖池下的奖品列表
 */
data class AwardsDetail(
    @JsonField("title")
    val title: String?,
    @JsonField("award_list")
    val awardList: List<Award>?
)
