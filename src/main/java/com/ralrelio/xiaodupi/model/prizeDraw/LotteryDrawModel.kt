/*
 * Holds one lottery draw pool read from JSON, with each property bound to its snake_case key
 * through JsonField. Times, images, currency, pool type and level stay raw strings, and only the
 * two prices are integers.
 */
package com.ralrelio.xiaodupi.model.prizeDraw

import unnamed.JsonField

/**
 * All twelve properties are non-nullable with no defaults, so every value must be supplied to
 * construct an instance.
 */
data class LotteryDrawModel (
    // 抽奖id
    @JsonField("id")
    val id: String,

    // 抽奖名称
    @JsonField("name")
    val name: String,

    // 奖池外露图
    @JsonField("preview_image")
    val previewImage: String,

    // 奖池背景图
    @JsonField("background")
    val background: String,

    // 奖池开始时间
    @JsonField("start_datetime")
    val startDatetime: String,

    // 奖池结束时间
    @JsonField("end_datetime")
    val endDatetime: String,

    // 抽奖价格货币名称
    @JsonField("currency")
    val currency: String,

    // 抽奖价格货币图标
    @JsonField("currency_icon")
    val currencyIcon: String,

    // 抽奖一次价格
    @JsonField("price_once")
    val priceOnce: Int,

    // 抽奖十次价格
    @JsonField("price_ten_times")
    val priceTenTimes: Int,

    // 奖池类型
    @JsonField("pool_type")
    val poolType: String,

    // 奖池等级
    @JsonField("level")
    val level: String,
)
