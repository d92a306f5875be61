/*
 * Receives the result of the share message. On success with an empty imagePath it ends the share;
 * with a non-empty one it sends that string to the same friend as a follow-up text, leaving the
 * loading state for that send's own callback to hide. On failure it hides loading, shows an error
 * toast and finishes with RESULT_CANCELED.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.app.Activity;
import android.text.TextUtils;

import unnamed.MessageReadManager;
import unnamed.ToastHelper;

public class ShareSendResultCallback implements MessageReadManager.SendCallback {
    public final ShareFriendSelectCallback selectCallback;
    public final String imagePath;

    public ShareSendResultCallback(ShareFriendSelectCallback selectCallback, String imagePath) {
        this.selectCallback = selectCallback;
        this.imagePath = imagePath;
    }

    @Override
    public void onSuccess() {
        // Null or empty means there is no follow-up text, so the activity can close now with
        // RESULT_OK.
        if (TextUtils.isEmpty(imagePath)) {
            ShareToFriendListActivity.hideLoadingForShare(selectCallback.adapter.activity);
            ToastHelper.INSTANCE.show(selectCallback.adapter.activity, "发送成功^O^");
            selectCallback.adapter.activity.setResult(Activity.RESULT_OK);
            selectCallback.adapter.activity.finish();
        } else {
            // the dialog text follows the shared content as a separate text message
            selectCallback.adapter.sendMessage(selectCallback.friend, imagePath);
        }
    }

    @Override
    public void onFailure(int success, String errorMsg) {
        ShareToFriendListActivity.hideLoadingForShareFailure(selectCallback.adapter.activity);
        // Code 4 differs only when errorMsg is empty: a fixed message replaces the generic failure
        // text, while any non-empty errorMsg is shown as is in both branches.
        if (success != 4)
            ToastHelper.INSTANCE.show(selectCallback.adapter.activity, TextUtils.isEmpty(errorMsg) ? "发送失败" : errorMsg);
        else {
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastHelper.INSTANCE.show(selectCallback.adapter.activity, errorMsg);
            } else {
                ToastHelper.INSTANCE.show(selectCallback.adapter.activity, "TA把你删除好友了");
            }
        }
        selectCallback.adapter.activity.setResult(Activity.RESULT_CANCELED);
        selectCallback.adapter.activity.finish();
    }

}
