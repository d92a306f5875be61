package com.ralrelio.xiaodupi.controller.guide

import android.app.Activity
import android.os.Bundle
import com.ralrelio.xiaodupi.R
import com.ralrelio.xiaodupi.model.AwardModel
import unnamed.BaseActivity2
import unnamed.ClickGuard
import unnamed.JsonField
import unnamed.JsonParser
import unnamed.NoviceGiftBinding
import unnamed.PrefsUtil

/**
 * The new user's gift, opened once by TabActivity while the login reply's register award
 * ("register_award_info") is pending. It names the gift's awards; confirming closes it with
 * RESULT_OK, and TabActivity then shows the awards and removes the pending award.
 */
class NoviceGiftActivity : BaseActivity2() {

    companion object {
        const val requestCode = 1001
    }

    /**
     * The register award as the login reply gives it.
     */
    data class GiftInfo(
        @field:JsonField("award_list") val awards: List<AwardModel> = emptyList()
    )

    override fun isFullScreen(): Boolean = true

    override fun hasToolbar(): Boolean = false

    override fun isSwipeBackEnabled(): Boolean = false

    override val mBinding by lazy(LazyThreadSafetyMode.NONE) {
        NoviceGiftBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val awardInfo = PrefsUtil.getValue(this, "register_award_info", "")
        val giftInfo = if (awardInfo.isNullOrEmpty()) null
        else JsonParser.getInstance().fromJson(awardInfo, GiftInfo::class.java)
        mBinding.tvTitle.text = "新手礼包"
        mBinding.subTitle.text = giftInfo?.awards?.joinToString("、") { it.awardName + "×" + it.num } ?: ""
        mBinding.btnConfirm.setOnClickListener {
            if (ClickGuard.onClick(it)) {
                return@setOnClickListener
            }
            setResult(Activity.RESULT_OK)
            finish()
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }
    }
}
