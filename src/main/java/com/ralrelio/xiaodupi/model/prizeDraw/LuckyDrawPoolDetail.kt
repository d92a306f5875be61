/*
 * Pairs a pool's list of award details with its probability info, and either one may be null.
 */
package com.ralrelio.xiaodupi.model.prizeDraw

import unnamed.JsonField

data class LuckyDrawPoolDetail(
    // 奖品详情列表
    @JsonField("awards_detail")
    val awardsDetail: List<AwardsDetail>?,

    // 概率介绍
    @JsonField("prob_info")
    val probInfo: ProbInfo?
)
