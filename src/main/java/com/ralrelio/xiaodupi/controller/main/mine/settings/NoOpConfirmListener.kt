package com.ralrelio.xiaodupi.controller.main.mine.settings

import unnamed.DialogUtil

/**
 * DialogUtil.CancelCallback that does nothing, used by the clear-cache confirm dialog.
 */
internal object NoOpConfirmListener : DialogUtil.CancelCallback {
    /**
     * Cancelling the clear-cache confirmation takes no further action.
     */
    override fun onCancel() {}
}
