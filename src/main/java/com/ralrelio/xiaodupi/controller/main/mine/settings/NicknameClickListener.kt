package com.ralrelio.xiaodupi.controller.main.mine.settings

import android.view.View

import com.alibaba.android.arouter.launcher.ARouter

import unnamed.ClickGuard

/**
 * OnClickListener for nickname container — navigates to nickname edit page.
 */
internal object NicknameClickListener : View.OnClickListener {
    /**
     * Opens the nickname editor by route, unless ClickGuard drops the tap.
     */
    override fun onClick(v: View) {
        if (ClickGuard.onClick(v)) return
        ARouter.getInstance().build("/chs/ChangeNicknameActivity").navigation()
    }
}
