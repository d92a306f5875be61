/*
 * Notification that a group was renamed, typed as "rename" and carrying the new name. The
 * group-chat text quotes the name, and the association text is empty. Parceling writes name after
 * the base convType and reads it back in the same order.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.JsonField;

/**
 * 群名称改名通知
 */

public class DisRenameNotify extends DisNotifyContent {
    @JsonField("name")
    public String name;

    @Override
    public String getType() {
        return "rename";
    }

    /**
     * Example: the name Fans gives 修改群名为"Fans"; a null name prints as null inside the quotes.
     */
    @Override
    public String getConversationStr() {
        return "修改群名为\"" + name + "\"";
    }

    @Override
    public String getAssociationConversationStr() {
        return "";
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
    }

    /**
     * Builds an empty instance and fills it with readFromParcel: convType, then name.
     */
    public static final Parcelable.Creator<DisRenameNotify> CREATOR = new Parcelable.Creator<DisRenameNotify>() {
        @Override
        public DisRenameNotify createFromParcel(Parcel source) {
            DisRenameNotify disRenameNotify = new DisRenameNotify();
            disRenameNotify.readFromParcel(source);
            return disRenameNotify;
        }

        @Override
        public DisRenameNotify[] newArray(int size) {
            return new DisRenameNotify[size];
        }
    };
}
