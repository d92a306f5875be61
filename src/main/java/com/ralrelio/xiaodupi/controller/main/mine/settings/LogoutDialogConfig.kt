package com.ralrelio.xiaodupi.controller.main.mine.settings

import unnamed.ButtonConfig

/**
 * ButtonConfig configurator for logout confirmation dialog.
 */
internal object LogoutDialogConfig {
    fun configure(configurations: ButtonConfig) {
        // Only the confirm button is configured, and it triggers logout.
        configurations.setOnClick(LogoutDialogConfirm::onConfirm)
    }
}
