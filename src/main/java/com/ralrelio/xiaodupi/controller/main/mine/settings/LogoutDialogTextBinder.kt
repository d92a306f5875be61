/*
 * Fills in the logout confirmation text. The binding passed in must be a CommonTextDialogBinding,
 * or the cast throws.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings

import unnamed.CommonTextDialogBinding
import androidx.viewbinding.ViewBinding

/**
 * ViewBinder for logout confirmation dialog content.
 */
internal object LogoutDialogTextBinder {
    fun bindText(binding: ViewBinding) {
        binding as CommonTextDialogBinding
        binding.tvText.text = "确定要退出登录吗？"
    }
}
