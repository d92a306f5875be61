/*
 * Holds one sign-in day of a gift-bag detail and mirrors its state string into MutableLiveData for
 * observers. updateState writes both the plain field and the LiveData. awardList collects
 * AwardModel entries added after parsing.
 */
package com.ralrelio.xiaodupi.model.photo.giftBag

import androidx.lifecycle.MutableLiveData
import com.ralrelio.xiaodupi.model.AwardModel
import unnamed.JsonField

/**
 * 礼包详情其中签到item
 * @param id id
 * @param state 状态
 * @param day day
 */
data class GiftDetailListInfoBean(
    @JsonField("id")
    val id : String,
    @JsonField("state")
    var state : String,
    @JsonField("day")
    val day : Int,
    @JsonField("show_award_name")
    val awardName : String,
    @JsonField("show_award_pic")
    val awardImage : String
) {

    /**
     * 当前状态
     */
    var liveState : MutableLiveData<String> = MutableLiveData()
        get() {
            // 反序列化时可能跳过构造, 字段可能为空
            if (field == null) {
                field = MutableLiveData()
            }
            return field
        }

    /**
     * 奖励
     */
    var awardList : MutableList<AwardModel> = mutableListOf()
        get() {
            if (field == null) {
                field = mutableListOf()
            }
            return field
        }

    init {
        // Seeds the LiveData with the parsed state; setValue here means construction must happen
        // on the main thread.
        liveState.value = state
    }

    /**
     * 添加奖励
     */
    fun addAwardList(awardList: MutableList<AwardModel>) {
        // This adds the items without removing duplicates, so repeated calls add them again.
        this.awardList.addAll(awardList)
    }

    /**
     * 更改状态
     */
    fun updateState(newState : String) {
        // state is set before setValue so that observers, which are notified synchronously, find
        // the field already updated.
        this.state = newState

        liveState.value = newState
    }

    companion object{
        /**
         * updateState accepts any string; these values are not enforced.
         */
        const val STATE_AVAILABLE = "available"
        const val STATE_UNAVAILABLE = "unavailable"
        const val STATE_FINISHED = "finished"
    }

}
