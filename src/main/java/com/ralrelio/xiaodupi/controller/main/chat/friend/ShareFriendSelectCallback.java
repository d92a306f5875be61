/*
 * Handles confirmation of the share dialog for one chosen friend. It builds the outgoing chat
 * message, marks the current user as its sender, shows the activity's loading state and sends the
 * message. It passes itself and the confirmed string to ShareSendResultCallback, which handles the
 * result.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.text.TextUtils;

import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.ImageMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.LinkMessage;
import com.ralrelio.xiaodupi.model.chat.IMFriend;

import unnamed.DialogUtil;
import unnamed.MessageSender;
import unnamed.UserUtils;

public class ShareFriendSelectCallback implements DialogUtil.OnConfirmListener {

    public final ShareToFriendListActivity.ShareToFriendAdapter adapter;
    public final IMFriend friend;

    public ShareFriendSelectCallback(ShareToFriendListActivity.ShareToFriendAdapter adapter, IMFriend friend) {
        this.adapter = adapter;
        this.friend = friend;
    }


    @Override
    public void onConfirm(String imagePath) {
        DPMessage msg;
        // A screenshot path that is neither null nor empty wins and is sent as an image message;
        // otherwise a link message is built from the title, image and URL extras.
        if (!TextUtils.isEmpty(ShareToFriendListActivity.getScreenShoot(adapter.activity))) {
            ImageMessage imageMessage = ImageMessage.obtain(ShareToFriendListActivity.getScreenShoot(adapter.activity));
            msg = DPMessage.obtain(friend.getFriend().getUid(), 0, imageMessage);
        } else {
            msg = DPMessage.obtain(friend.getFriend().getUid(), 0, LinkMessage.obtain(ShareToFriendListActivity.getShareTitle(adapter.activity), ShareToFriendListActivity.getShareImg(adapter.activity), ShareToFriendListActivity.getShareUrl(adapter.activity)));
        }

        msg.setUser(new DPFriend(UserUtils.INSTANCE.getUserInfo()));

        // loading
        adapter.activity.showLoading();

        MessageSender sender = MessageSender.getInstance(adapter.activity);
        // The callback is set before send, so the sender holds this share's handler, carrying
        // imagePath, when sending starts.
        sender.setCallback(new ShareSendResultCallback(this, imagePath));
        sender.send(msg);
    }

}
