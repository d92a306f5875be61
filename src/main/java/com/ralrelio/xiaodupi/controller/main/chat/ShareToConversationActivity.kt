/*
 * Lets the user pick a conversation to receive shared text, and confirms each send in a
 * TextConfirmDialog. onCreate reads user_info and share_text from the launching intent. When a
 * user is supplied, it opens the dialog at once with ShareConfirmListener. Otherwise the list from
 * loadConversations is shown, and shareTo opens the dialog for the tapped conversation.
 * clickSearch passes the text on to ShareToFriendActivity. Every finished send, whether it
 * succeeded or failed, sets RESULT_OK and finishes.
 */
package com.ralrelio.xiaodupi.controller.main.chat

import android.app.Activity
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ralrelio.component.base.model.base.UserInfo
import com.ralrelio.xiaodupi.controller.im.model.DPConversation
import com.ralrelio.xiaodupi.controller.im.model.DPFriend
import com.ralrelio.xiaodupi.controller.im.model.DPMessage
import com.ralrelio.xiaodupi.controller.im.model.messageContent.MessageContent
import com.ralrelio.xiaodupi.controller.im.model.messageContent.TextMessage
import com.ralrelio.xiaodupi.controller.main.photo.photoText.TextConfirmDialog
import unnamed.MessageReadManager
import unnamed.MessageSender
import unnamed.SelectConversationActivity
import unnamed.ToastHelper
import unnamed.UserUtils
import unnamed.XdpImClient

@Route(path = "/chs/ShareToConversationActivity")
class ShareToConversationActivity : SelectConversationActivity() {

    /**
     * Set only from the user_info extra; when it is present, onCreate goes straight to the confirm
     * dialog.
     */
    var userInfo: UserInfo? = null
    /**
     * Comes from the share_text extra and is read by both dialog paths and by clickSearch; a null
     * value makes dialog setup throw.
     */
    var shareText: String? = null
    /**
     * createContent returns this value and throws NullPointerException while it is null.
     */
    var messageContent: MessageContent? = null

    override fun loadConversations(): MutableList<DPConversation> {
        val imClient: XdpImClient = XdpImClient.getInstance()
        val conversations: MutableList<DPConversation> = imClient.conversationsWithTargets
        return conversations
    }

    /**
     * Closes the screen; the send callbacks call this after setResult, so the result is already
     * set when it finishes.
     */
    override fun onMessageSent() {
        finish()
    }

    override fun createContent(conversation: DPConversation?): MessageContent? {
        return messageContent ?: throw NullPointerException()
    }

    /**
     * Any share result closes the screen, whatever the code.
     */
    override fun onShareResult(code: Int, message: String?, conversation: DPConversation?) {
        finish()
    }

    /**
     * Passes the current text under the same share_text key that ShareToFriendActivity reads in
     * its onCreate.
     */
    override fun clickSearch() {
        ARouter.getInstance().build("/chs/ShareToFriendActivity")
            .withString("share_text", shareText)
            .navigation(this, 396)
    }

    /**
     * Only a DPFriend target gets its text and user set on the dialog. For other targets the
     * dialog is shown without them, but confirm still sends to the conversation's targetId.
     */
    override fun shareTo(dpConversation: DPConversation) {
        val dialog = TextConfirmDialog(this)
        (dpConversation.getTarget() as? DPFriend)?.let {
            dialog.setContentAndUser(shareText ?: throw NullPointerException(), it.userInfo)
        }
        dialog.show()
        dialog.listener = object : TextConfirmDialog.ConfirmListener {
            override fun confirm() {
                // The message is addressed with the conversation's own target id and type, not
                // with a user id and 0 as in ShareConfirmListener.
                val message = DPMessage.obtain(
                    dpConversation.targetId,
                    dpConversation.convType,
                    TextMessage.obtain(shareText)
                )
                val info: UserInfo = UserUtils.getUserInfo() ?: throw NullPointerException()
                message.user = DPFriend(info)
                val sender = MessageSender.getInstance(this@ShareToConversationActivity)
                sender.callback = object : MessageReadManager.SendCallback {
                    override fun onSuccess() {
                        ToastHelper.show("发送成功")
                        // setResult comes before onMessageSent, which finishes, so the caller sees RESULT_OK.
                        setResult(Activity.RESULT_OK)
                        onMessageSent()
                        finish()
                    }

                    // A failed send also closes the screen with RESULT_OK, and no toast is shown.
                    override fun onFailure(code: Int, errorMessage: String) {
                        finish()
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
                sender.send(message)
            }

            override fun cancel() {
                // Cancel only hides the keyboard, and the list stays open for another choice.
                hideKeyboard()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each extra overwrites its field only when present, so a missing extra leaves the field
        // as it was.
        val extraUserInfo = intent.getParcelableExtra<UserInfo>("user_info")
        extraUserInfo?.let { userInfo = extraUserInfo }
        val extraShareText = intent.getStringExtra("share_text")
        extraShareText?.let { shareText = extraShareText }
        // With no user extra, onCreate stops here and the screen works as a plain conversation
        // picker.
        userInfo ?: return
        val dialog = TextConfirmDialog(this)
        // When a user is given, shareText must also be present, or this throws before the dialog
        // appears.
        dialog.setContentAndUser(shareText ?: throw NullPointerException(), userInfo!!)
        dialog.show()
        // ShareConfirmListener sends to userInfo.uid with type 0 and uses this activity's
        // shareText and onMessageSent.
        dialog.listener = ShareConfirmListener(userInfo!!, this)
    }

    companion object
}
