package com.ralrelio.xiaodupi.model.prizeDraw

import unnamed.JsonField

/**
 * 某抽奖钥匙
 * 1.	id：string，钥匙id
 * 2.	type：string，钥匙类型
 * 3.	name：string，钥匙名称
 * 4.	icon：string，钥匙图标
 * 5.	image：string，钥匙大图
 * 6.	exchange_currency：string，可兑换货币类型
 * 7.	exchange_cost：int，可兑换货币数量
 * 8.	is_bought：int，是否已购买
 * 9.	num：int，钥匙数量
 */
data class Keys(

        @JsonField("id")
        val id: String?,
        @JsonField("type")
        val type: String?,
        @JsonField("name")
        val name: String?,
        @JsonField("icon")
        val icon: String?,
        @JsonField("image")
        val image: String?,
        @JsonField("exchange_currency")
        val exchangeCurrency: String?,
        @JsonField("exchange_cost")
        val exchangeCost: Int?,
        @JsonField("is_bought")
        val isBought: Int?,
        @JsonField("num")
        val num: Int?
)
