package com.ralrelio.xiaodupi.model.prizeDraw

import android.os.Parcel
import android.os.Parcelable
import com.ralrelio.xiaodupi.model.AwardModel
import kotlinx.android.parcel.Parcelize
import unnamed.JsonField

/**
 * 抽奖奖品
 * 1.	award_list：array，抽到的奖品列表
 * 2.	currency_type：string，这次抽奖消耗的货币类型
 * 3.	cost：int，这次抽奖的消耗
 */
@Parcelize
data class DrawAward(
    @JsonField("award_list")
    val awardList: ArrayList<AwardModel>,
    @JsonField("currency_type")
    val currencyType: String,
    @JsonField("cost")
    val cost: Int
) : Parcelable
