/*
 * Notification that a group member changed their nickname, typed as "rename_member" and carrying
 * only the new nickname. Both conversation texts return null, so these methods give this type no
 * display string. Parceling adds nickname after the base convType, in the same order on read and
 * write.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.JsonField;

/**
 * 群成员改名通知
 */

public class DisRenameMemberNotify extends DisNotifyContent {
    @JsonField("nickname")
    public String nickname;

    @Override
    public String getType() {
        return "rename_member";
    }

    @Override
    public String getConversationStr() {
        return null;
    }

    @Override
    public String getAssociationConversationStr() {
        return null;
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        nickname = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(nickname);
    }

    /**
     * Builds an empty instance and fills it with readFromParcel, which reads convType and then
     * nickname.
     */
    public static final Parcelable.Creator<DisRenameMemberNotify> CREATOR = new Parcelable.Creator<DisRenameMemberNotify>() {
        @Override
        public DisRenameMemberNotify createFromParcel(Parcel source) {
            DisRenameMemberNotify disRenameMemberNotify = new DisRenameMemberNotify();
            disRenameMemberNotify.readFromParcel(source);
            return disRenameMemberNotify;
        }

        @Override
        public DisRenameMemberNotify[] newArray(int size) {
            return new DisRenameMemberNotify[size];
        }
    };
}
