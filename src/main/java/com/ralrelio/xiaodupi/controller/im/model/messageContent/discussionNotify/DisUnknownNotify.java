/*
 * Represents a discussion notification with no fields of its own. It reports the type "unknown"
 * and returns one fixed text for both summary methods. Parceling only delegates to the parent, so
 * a parcel carries just the parent's fields.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify;

import android.os.Parcel;
import android.os.Parcelable;

public class DisUnknownNotify extends DisNotifyContent {
    @Override
    public String getAssociationConversationStr() {
        return "修改了群信息，请升级到最新版本查看";
    }

    @Override
    public String getType() {
        return "unknown";
    }

    @Override
    public String getConversationStr() {
        return "修改了群信息，请升级到最新版本查看";
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public static final Parcelable.Creator<DisUnknownNotify> CREATOR = new Parcelable.Creator<DisUnknownNotify>() {
        @Override
        public DisUnknownNotify createFromParcel(Parcel source) {
            DisUnknownNotify disUnknownNotify = new DisUnknownNotify();
            disUnknownNotify.readFromParcel(source);
            return disUnknownNotify;
        }

        @Override
        public DisUnknownNotify[] newArray(int size) {
            return new DisUnknownNotify[size];
        }
    };
}
