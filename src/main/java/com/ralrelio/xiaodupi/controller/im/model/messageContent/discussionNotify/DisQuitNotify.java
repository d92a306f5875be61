/*
 * Notification that someone left a group, typed as "quit", carrying a dismiss flag and an avatar
 * URL. Both texts are fixed and do not depend on the fields. Parceling stores avatarUrl and then
 * the flag as an int after the base convType.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify;

import android.os.Parcel;

import unnamed.JsonField;

/**
 * 退出通知
 */

public class DisQuitNotify extends DisNotifyContent {
    @JsonField("is_dismiss")
    public boolean isDismiss;
    @JsonField("avatar_url")
    public String avatarUrl;

    @Override
    public String getType() {
        return "quit";
    }

    @Override
    public String getConversationStr() {
        return "退出了群聊";
    }

    @Override
    public String getAssociationConversationStr() {
        return "有人悄悄退出了次元";
    }

    @Override
    public void readFromParcel(Parcel in) {
        // The order must mirror writeToParcel: avatarUrl before the flag. Any int other than 1
        // reads back as false.
        super.readFromParcel(in);
        avatarUrl = in.readString();
        isDismiss = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(avatarUrl);
        dest.writeInt(isDismiss? 1 : 0);
    }

    /**
     * Builds an empty instance and fills it with readFromParcel.
     */
    public static final Creator<DisQuitNotify> CREATOR = new Creator<DisQuitNotify>() {
        @Override
        public DisQuitNotify createFromParcel(Parcel source) {
            DisQuitNotify disQuitNotify = new DisQuitNotify();
            disQuitNotify.readFromParcel(source);
            return disQuitNotify;
        }

        @Override
        public DisQuitNotify[] newArray(int size) {
            return new DisQuitNotify[size];
        }
    };
}
