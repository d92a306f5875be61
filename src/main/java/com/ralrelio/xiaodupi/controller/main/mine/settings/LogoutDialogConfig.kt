package com.ralrelio.xiaodupi.controller.main.mine.settings

import unnamed.DialogButtonConfig

/**
 * DialogButtonConfig configurator for logout confirmation dialog.
 */
internal object LogoutDialogConfig {
    fun configure(configurations: DialogButtonConfig) {
        // Only the confirm button is configured, and it triggers logout.
        configurations.setConfirmClick(LogoutDialogConfirm::onConfirm)
    }
}
