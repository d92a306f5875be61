/*
 * Shared click handler for the avatar row. After ClickGuard filters a repeat tap, it routes to the
 * teenager-forbidden dialog when teenager mode is on, and otherwise to the avatar editor.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings

import android.view.View

import com.alibaba.android.arouter.launcher.ARouter

import unnamed.ClickGuard
import unnamed.UserUtils

/**
 * OnClickListener for avatar container — routes to avatar editor or teenager forbidden dialog.
 */
internal object AvatarClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        if (ClickGuard.onClick(v)) return
        if (UserUtils.isTeenagerMode) {
            ARouter.getInstance()
                .build("/chs/TeenagerForbiddenDialog")
                .navigation()
        } else {
            ARouter.getInstance().build("/chs/EditAvatarActivity").navigation()
        }
    }
}
