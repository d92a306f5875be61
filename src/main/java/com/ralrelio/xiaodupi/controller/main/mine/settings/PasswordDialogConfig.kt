package com.ralrelio.xiaodupi.controller.main.mine.settings

import unnamed.ButtonConfig

/**
 * ButtonConfig configurator for password setting dialog.
 */
internal object PasswordDialogConfig {
    fun configure(configurations: ButtonConfig) {
        // Confirm starts password setup through PasswordDialogConfirm.
        configurations.setOnClick(PasswordDialogConfirm::onConfirm)
    }
}
