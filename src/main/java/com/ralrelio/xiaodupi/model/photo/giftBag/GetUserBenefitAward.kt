package com.ralrelio.xiaodupi.model.photo.giftBag

import com.ralrelio.xiaodupi.model.AwardModel
import unnamed.JsonField

/**
 * 领取福利奖励后的返回
 * @param awardList 奖励列表
 */
data class GetUserBenefitAward(
    @JsonField("award_list")
    val awardList : MutableList<AwardModel>
)
