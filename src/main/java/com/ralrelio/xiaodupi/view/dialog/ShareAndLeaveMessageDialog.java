/*
 * Dialog for sending a short message to one contact. One of three bind methods fills the name and
 * avatar views from a conversation, a conversation info record or a friend. The left and right
 * buttons cancel or send. Both button paths notify their listener when one is set and then
 * dismiss, and the send path passes on the trimmed input text.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.ralrelio.xiaodupi.controller.im.model.DPConversation;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.IConversationTarget;
import com.ralrelio.xiaodupi.model.chat.ConversationInfo;
import com.ralrelio.xiaodupi.model.chat.IMFriend;

import unnamed.BaseBindingDialog;
import kotlin.jvm.functions.Function1;
import unnamed.DialogLeaveMessageBinding;

public class ShareAndLeaveMessageDialog extends BaseBindingDialog<DialogLeaveMessageBinding> {
    public OnCancelListener cancelListener;
    public OnSendListener sendListener;

    public ShareAndLeaveMessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setSendListener(OnSendListener sendListener) {
        this.sendListener = sendListener;
    }

    @Override
    public Function1<LayoutInflater, DialogLeaveMessageBinding> bindingFactory() {
        return DialogLeaveMessageBinding::inflate;
    }

    /**
     * A null target leaves the header untouched. Friends use their user info for the name, and any
     * other target shows its name with its VIP level. In both cases the avatar is loaded from the
     * target's border, image and VIP level, with an empty final argument.
     */
    public void bindConversation(DPConversation conversation) {
        IConversationTarget target = conversation.getTarget();
        if (target == null) {
            return;
        }

        if (target instanceof DPFriend) {
            DPFriend friend = (DPFriend) target;
            getBinding().userNameView.setUserName(friend.getUserInfo());
        } else {
            getBinding().userNameView.setVipName(target.getVipLevel(), target.getConvName());
        }
        getBinding().userAvatar.loadAvatars(
                target.getConvAvatarBorder(),
                target.getConvImage(), target.getVipLevel(),
                "");
    }

    public void bindConversationInfo(ConversationInfo info) {
        if (info == null) {
            return;
        }

        // convType 0 with userInfo binds both name and avatar from it and returns early. convType
        // 0 without userInfo builds the name from level, name and gender. Other types use level
        // and name. Only the latter two cases fall through to loadAvatars.
        if (info.convType == 0) {
            if (info.userInfo != null) {
                getBinding().userNameView.setUserName(info.userInfo);
                getBinding().userAvatar.bindUserInfo(info.userInfo);
                return;
            } else {
                getBinding().userNameView.setVipNameWithLevel(info.vipLevel, info.name, info.gender);
            }
        } else {
            getBinding().userNameView.setVipName(info.vipLevel, info.name);
        }
        getBinding().userAvatar.loadAvatars(info.avatarBorder, info.avatarUrl, info.vipLevel, "");
    }

    public void bindFriend(IMFriend friend) {
        // Each link in the chain is checked, so a null at any step leaves the views unchanged.
        if (friend != null && friend.getFriend() != null && friend.getFriend().getUserInfo() != null) {
            getBinding().userNameView.setUserName(friend.getFriend().getUserInfo());
            getBinding().userAvatar.bindUserInfo(friend.getFriend().getUserInfo());
        }
    }

    public void onCancelClicked() {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        dismiss();
    }

    public void onSendClicked() {
        if (sendListener != null) {
            // The text is read and trimmed only when a send listener exists. For example, "  hi  "
            // is delivered as "hi", and whitespace-only input as an empty string.
            String message = getBinding().messageInput.getText().toString().trim();
            sendListener.onSend(message);
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getBinding().leftButton.setOnClickListener(view -> onCancelClicked());
        getBinding().rightButton.setOnClickListener(view -> onSendClicked());
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnSendListener {
        void onSend(String message);
    }
}
