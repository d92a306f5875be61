package com.ralrelio.xiaodupi.controller.main.mine.settings

import android.app.Dialog

import com.ralrelio.component.base.model.event.LogoutEvent

import org.greenrobot.eventbus.EventBus

/**
 * Click handler for logout confirmation dialog confirm button.
 */
internal object LogoutDialogConfirm {
    fun onConfirm(dialog: Dialog) {
        // Logout is carried out by the LogoutEvent subscribers. The event is posted before the
        // dialog is dismissed.
        EventBus.getDefault().post(LogoutEvent())
        dialog.dismiss()
    }
}
