/*
 * Fills in the set-password prompt text. Like the logout binder, it casts the binding to
 * CommonTextDialogBinding.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings

import unnamed.CommonTextDialogBinding
import androidx.viewbinding.ViewBinding

/**
 * ViewBinder for password setting dialog content.
 */
internal object PasswordDialogTextBinder {
    fun bindText(binding: ViewBinding) {
        binding as CommonTextDialogBinding
        binding.tvText.text = "还没有设置密码，是否立即设置？"
    }
}
