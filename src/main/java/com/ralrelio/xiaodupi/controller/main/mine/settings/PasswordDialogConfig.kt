package com.ralrelio.xiaodupi.controller.main.mine.settings

import unnamed.DialogButtonConfig

/**
 * DialogButtonConfig configurator for password setting dialog.
 */
internal object PasswordDialogConfig {
    fun configure(configurations: DialogButtonConfig) {
        // Confirm starts password setup through PasswordDialogConfirm.
        configurations.setConfirmClick(PasswordDialogConfirm::onConfirm)
    }
}
