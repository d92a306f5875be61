/*
 * Sends the share text from ShareToConversationActivity as a text message to the user in info once
 * the confirm dialog is accepted, and then closes that activity. confirm addresses the message to
 * info.uid, stamps it with the logged-in user, and sets the callback on the activity's
 * MessageSender before calling send. Both success and failure set RESULT_OK and finish.
 */
package com.ralrelio.xiaodupi.controller.main.chat

import android.app.Activity
import com.ralrelio.component.base.model.base.UserInfo
import com.ralrelio.xiaodupi.controller.im.model.DPFriend
import com.ralrelio.xiaodupi.controller.im.model.DPMessage
import com.ralrelio.xiaodupi.controller.im.model.messageContent.TextMessage
import com.ralrelio.xiaodupi.controller.main.photo.photoText.TextConfirmDialog
import unnamed.MessageReadManager
import unnamed.MessageSender
import unnamed.ToastHelper
import unnamed.UserUtils

class ShareConfirmListener(private val info: UserInfo, private val activity: ShareToConversationActivity) : TextConfirmDialog.ConfirmListener{
    override fun confirm() {
        // The type 0 matches ShareToFriendActivity's send to a user id, while shareTo passes the
        // conversation's own convType.
        val message = DPMessage.obtain(
            info.uid,
            0,
            TextMessage.obtain(activity.shareText)
        )
        // The sender is the logged-in user (info is the recipient); throws when none is stored.
        val info: UserInfo = UserUtils.getUserInfo() ?: throw NullPointerException()
        message.user = DPFriend(info)
        val sender =
            MessageSender.getInstance(activity)
        sender.setCallback(object : MessageReadManager.SendCallback {
            override fun onSuccess() {
                ToastHelper.show("发送成功")
                // The activity's onMessageSent override also calls finish, so the result is set
                // before it runs.
                activity.setResult(Activity.RESULT_OK)
                activity.onMessageSent()
                activity.finish()
            }

            override fun onFailure(code: Int, errorMessage: String) {
                // A failed send also returns RESULT_OK and shows no toast.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        })
        sender.send(message)
    }

    /**
     * Cancel does nothing here, so the activity stays open.
     */
    override fun cancel() {
    }

}
