/*
 * Reuses the friend list as a picker for a share target. onCreate reads the payload (a parcelled
 * MessageContent, a screenshot, or link title, image and URL) from intent extras into fields.
 * Tapping a user opens a share dialog. On confirm, one message is built from those fields and sent
 * through MessageSender. Success and failure both show a toast, hide the keyboard, set RESULT_OK
 * and finish.
 */
package com.ralrelio.xiaodupi.controller.main.chat

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import com.ralrelio.component.base.model.base.UserInfo
import com.ralrelio.xiaodupi.controller.im.model.DPFriend
import com.ralrelio.xiaodupi.controller.im.model.DPMessage
import com.ralrelio.xiaodupi.controller.im.model.messageContent.ImageMessage
import com.ralrelio.xiaodupi.controller.im.model.messageContent.LinkMessage
import com.ralrelio.xiaodupi.controller.im.model.messageContent.MessageContent
import com.ralrelio.xiaodupi.controller.main.chat.friend.FriendListActivity
import com.ralrelio.xiaodupi.model.chat.ConversationInfo
import unnamed.DialogUtil
import unnamed.MessageReadManager
import unnamed.MessageSender
import unnamed.ToastHelper
import unnamed.UserManager

class ShareFriendActivity : FriendListActivity() {
    /**
     * The share payload fields are all filled from intent extras in onCreate and read only when
     * the share dialog is confirmed; a missing extra leaves the field null.
     */
    private var shareTitle: String? = null
    private var shareImage: String? = null
    private var shareUrl: String? = null
    private var screenShoot: String? = null
    private var messageContent: MessageContent? = null

    /**
     * These four overrides each return false, turning off the friend-list features of the same
     * names on this sharing screen.
     */
    override fun canAddFriend(): Boolean {
        return false
    }

    override fun canShowApplyEntry(): Boolean {
        return false
    }

    override fun canShowRecall(): Boolean {
        return false
    }

    override fun isEditable(): Boolean {
        return false
    }

    /**
     * Picking a user opens a share dialog for a conversation built from that user instead of a
     * profile; nothing is sent until the dialog confirms.
     */
    override fun openUserProfile(userInfo: UserInfo) {
        val conversationInfo = ConversationInfo(userInfo)
        DialogUtil.showShareDialog(this, conversationInfo, object : DialogUtil.OnConfirmListener {
            override fun onConfirm(text: String?) {
                with(conversationInfo) {
                    // The first match wins: a parcelled messageContent beats a screenshot, which
                    // beats a link. For example, with messageContent null and screenShoot
                    // non-empty, an ImageMessage is sent. A LinkMessage is built from whatever
                    // title, image and URL exist, even if all three are null.
                    val message = if (messageContent != null) {
                        DPMessage.obtain(this.userInfo.uid, convType, messageContent)
                    } else if (!TextUtils.isEmpty(screenShoot)) {
                        DPMessage.obtain(this.userInfo.uid, convType, ImageMessage.obtain(screenShoot))
                    } else {
                        DPMessage.obtain(this.userInfo.uid, convType, LinkMessage.obtain(shareTitle, shareImage, shareUrl))
                    }
                    // The sender is the logged-in user; the !! means this path throws if
                    // UserManager holds no user.
                    message.user = DPFriend(UserManager.instance.userInfo!!)
                    val messageSender = MessageSender.getInstance(this@ShareFriendActivity)
                    // The callback is set before send, so the outcome of this message reaches
                    // these handlers.
                    messageSender.setCallback(object : MessageReadManager.SendCallback {
                        override fun onSuccess() {
                            ToastHelper.show(this@ShareFriendActivity, "已分享")
                            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                                    .hideSoftInputFromWindow(mBinding.rvFriendList.windowToken, 0)
                            // RESULT_OK is returned after hiding the keyboard via the list's
                            // window token, then the screen closes.
                            setResult(Activity.RESULT_OK)
                            finish()
                        }

                        // Code 4 shows the server message if there is one. Otherwise it says the
                        // user left the group (convType 1) or was unfriended. Any other code shows
                        // the server message or 发送失败, and every path returns RESULT_OK.
                        override fun onFailure(code: Int, errorMessage: String) {
                            when (code) {
                                4 -> {
                                    if (!TextUtils.isEmpty(errorMessage)) {
                                        ToastHelper.show(this@ShareFriendActivity, errorMessage)
                                    } else {
                                        ToastHelper.show(this@ShareFriendActivity, if (convType == 1)
                                            "你已经不在群里了( ..\u203a\u1d17\u2039..)" else "TA把你删除好友了")
                                    }
                                }
                                else -> {
                                    ToastHelper.show(this@ShareFriendActivity, if (TextUtils.isEmpty(errorMessage)) "发送失败" else errorMessage)
                                }
                            }
                            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                                    .hideSoftInputFromWindow(mBinding.rvFriendList.windowToken, 0)
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    })
                    // Sending starts only after the message and its callback are fully set up.
                    messageSender.send(message)
                }
            }
        }, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate runs first so the inherited friend list is set up; the payload fields
        // read below are used only later, when a user is picked.
        super.onCreate(savedInstanceState)
        val searchFriendForShare = intent.getBooleanExtra("searchFriendForShare", false)

        shareTitle = intent.getStringExtra("ExtraShareTitleType")
        shareImage = intent.getStringExtra("ExtraTShareImgType")
        shareUrl = intent.getStringExtra("ExtraTShareURLType")
        screenShoot = intent.getStringExtra("ExtraScreenShoot")
        // getParcelableExtra yields null when the extra is absent, so the confirm handler falls
        // through to the screenshot or the link.
        messageContent = intent.getParcelableExtra("extraMessageContent")
    }

}
