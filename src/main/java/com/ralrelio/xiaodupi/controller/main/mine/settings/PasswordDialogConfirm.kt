/*
 * Confirm action of the set-password dialog. It opens the password check page with the current
 * phone, the change_password captcha type and the route to continue to, then dismisses the dialog.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings

import android.app.Dialog

import com.alibaba.android.arouter.launcher.ARouter

import unnamed.UserUtils

/**
 * Click handler for password setting dialog confirm button.
 */
internal object PasswordDialogConfirm {
    fun onConfirm(dialog: Dialog) {
        // The phone comes from the current user info LiveData value and is null when none is
        // loaded.
        ARouter.getInstance()
            .build("/moduleLogin/checkPasswordActivity")
            .withString(
                "PhoneNumber",
                UserUtils.userInfoLiveData.value?.getPhone()
            )
            .withString("CaptchaType", "change_password")
            .withBoolean("IsLogin", false)
            .withString("FinishRoute", "/moduleLogin/updatePasswordActivity")
            .navigation()
        dialog.dismiss()
    }
}
