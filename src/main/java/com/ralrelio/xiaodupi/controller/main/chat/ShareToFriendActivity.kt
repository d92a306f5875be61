/*
 * Turns the friend list into a picker that sends shared text to one friend. onCreate stores the
 * share_text extra. openUserProfile opens a TextConfirmDialog for the given user instead, and on
 * confirm sends the text as a message to that user's uid with type 0, from the logged-in user.
 * Either outcome hides the keyboard, sets RESULT_OK and finishes. This returns control to whatever
 * launched the screen, such as clickSearch in ShareToConversationActivity. All four boolean
 * overrides return false, which turns off editing, adding friends, the apply entry and recall
 * here.
 */
package com.ralrelio.xiaodupi.controller.main.chat

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralrelio.component.base.model.base.UserInfo
import com.ralrelio.xiaodupi.controller.im.model.DPFriend
import com.ralrelio.xiaodupi.controller.im.model.DPMessage
import com.ralrelio.xiaodupi.controller.im.model.messageContent.TextMessage
import com.ralrelio.xiaodupi.controller.main.chat.friend.FriendListActivity
import com.ralrelio.xiaodupi.controller.main.photo.photoText.TextConfirmDialog
import com.ralrelio.xiaodupi.model.chat.ConversationInfo
import unnamed.MessageReadManager
import unnamed.MessageSender
import unnamed.ToastHelper
import unnamed.UserUtils

@Route(path = "/chs/ShareToFriendActivity")
class ShareToFriendActivity : FriendListActivity() {

    var shareText: String? = null

    override fun isEditable(): Boolean {
        return false
    }

    override fun openUserProfile(userInfo: UserInfo) {
       val conversationInfo = ConversationInfo(userInfo)
        val dialog = TextConfirmDialog(this)
            // shareText must have come from the share_text extra; a null value throws before the
            // dialog is shown.
            dialog.setContentAndUser(shareText ?: throw NullPointerException(), userInfo)
        dialog.show()
        dialog.listener = object : TextConfirmDialog.ConfirmListener {
            override fun confirm() {
                // The type 0 is the same value ShareConfirmListener uses when sending straight to
                // a uid.
                val message = DPMessage.obtain(
                    userInfo.uid,
                    0,
                    TextMessage.obtain(shareText)
                )
                // The logged-in user is the sender; if no user is stored, confirm throws here.
                val info: UserInfo = UserUtils.getUserInfo() ?: throw NullPointerException()
                message.user = DPFriend(info)
                val sender =
                    MessageSender.getInstance(this@ShareToFriendActivity)
                sender.callback = object : MessageReadManager.SendCallback {
                    override fun onSuccess() {
                        // After the toast, the soft keyboard is hidden using the friend list's
                        // window token, so it is closed before the activity finishes.
                        ToastHelper.show(this@ShareToFriendActivity, "发送成功")
                        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                            mBinding.rvFriendList.windowToken, 0)
                        setResult(Activity.RESULT_OK)
                        finish()
                    }

                    // Failure follows the same path without the toast and still reports RESULT_OK.
                    override fun onFailure(code: Int, errorMessage: String) {
                        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                            mBinding.rvFriendList.windowToken, 0)
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
                sender.send(message)
            }

            // Cancel does nothing, so the list stays open for another pick.
            override fun cancel() {
            }
        }
    }

    override fun canAddFriend(): Boolean {
        return false
    }

    override fun canShowApplyEntry(): Boolean {
        return false
    }

    override fun canShowRecall(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra is copied only when present; without it shareText stays null, and opening a
        // confirm dialog throws.
        val extraShareText = intent.getStringExtra("share_text")
        extraShareText?.let { shareText = extraShareText }
    }
}
