package com.ralrelio.xiaodupi.controller.guide

import android.os.Bundle
import com.ralrelio.xiaodupi.R
import com.ralrelio.xiaodupi.model.event.ChangeGenderEvent
import org.greenrobot.eventbus.EventBus
import unnamed.BaseActivity2
import unnamed.ClickGuard
import unnamed.PrefsUtil
import unnamed.RequestManager
import unnamed.SelectGenderBinding
import unnamed.UserUtils

/**
 * First-run guide that TabActivity opens on each resume until the user has picked a gender. Tapping
 * the boy or the girl marks that choice; the confirm button stores it for the user, records under
 * "isSelectedGender" + uid that the guide is done, sends it to the server (chsLogin/setGender, the
 * stand-in's own call) and then posts ChangeGenderEvent so that the app's init data is fetched
 * again. Nothing is stored before a choice is confirmed.
 */
class SelectGenderGuideActivity : BaseActivity2() {

    companion object {
        const val GENDER_BOY = 1
        const val GENDER_GIRL = 2
    }

    private var selectedGender = 0

    override fun isFullScreen(): Boolean = true

    override fun hasToolbar(): Boolean = false

    override fun isSwipeBackEnabled(): Boolean = false

    override val mBinding by lazy(LazyThreadSafetyMode.NONE) {
        SelectGenderBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.btnBoy.setOnClickListener { selectGender(GENDER_BOY) }
        mBinding.ivBoy.setOnClickListener { selectGender(GENDER_BOY) }
        mBinding.btnGirl.setOnClickListener { selectGender(GENDER_GIRL) }
        mBinding.ivGirl.setOnClickListener { selectGender(GENDER_GIRL) }
        mBinding.btnChangeGender.setOnClickListener {
            if (ClickGuard.onClick(it)) {
                return@setOnClickListener
            }
            confirmGender()
        }
        // Leaving without a choice only closes the guide: TabActivity opens it again on resume.
        mBinding.btnBack.setOnClickListener { finish() }
        selectGender(0)
    }

    private fun selectGender(gender: Int) {
        selectedGender = gender
        mBinding.ivBoyBtn.isSelected = gender == GENDER_BOY
        mBinding.ivGirlBtn.isSelected = gender == GENDER_GIRL
        mBinding.btnChangeGender.isEnabled = gender != 0
    }

    private fun confirmGender() {
        if (selectedGender == 0) {
            return
        }
        UserUtils.setGender(selectedGender)
        PrefsUtil.putValue(this, "isSelectedGender" + UserUtils.userId2, true)
        RequestManager(this).requestData("chsLogin/setGender", mapOf("gender" to selectedGender), null, true, true, {
            EventBus.getDefault().post(ChangeGenderEvent())
            finish()
            overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
        }, null)
    }
}
