package com.ralrelio.xiaodupi.model.prizeDraw

import unnamed.JsonField

/**
 * 某抽奖的某个奖池内某个奖品
 * 1.	id：string，id
 * 2.	lucky_draw_id：string，抽奖活动id
 * 3.	award_type：string，奖励类型
 * 4.	award_id：string，奖品id
 * 5.	award_num：int，奖品数量
 * 6.	award_name：string，奖励名字
 * 7.	replace_kind：string，替换品种类
 * 8.	replace_level：string，替换品等级
 * 9.	level：string，等级
 * 10.	is_activity：int，是否为活动
 * 11.	gender：int，性别
 * 12.	repeatable：int，是否可重复
 * 13.	image：string，图片
 */
data class Award(
        @JsonField("id")
        val id: String?,
        @JsonField("lucky_draw_id")
        val luckyDrawId: String?,
        @JsonField("award_type")
        val awardType: String?,
        @JsonField("award_id")
        val awardId: String?,
        @JsonField("award_num")
        val awardNum: Int?,
        @JsonField("award_name")
        val awardName: String?,
        @JsonField("replace_kind")
        val replaceKind: String?,
        @JsonField("replace_level")
        val replaceLevel: String?,
        @JsonField("level")
        val level: String?,
        @JsonField("is_activity")
        val isActivity: Int?,
        @JsonField("gender")
        val gender: Int?,
        @JsonField("repeatable")
        val repeatable: Int?,
        @JsonField("image")
        val image: String?
)
