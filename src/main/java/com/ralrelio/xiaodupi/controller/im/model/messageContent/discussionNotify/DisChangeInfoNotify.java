/*
 * Notification that an association's info changed, typed as "change_info" and decoded with a
 * change type and the new content. The association text is chosen by matching type against the
 * three TYPE_ constants. Parceling adds type and newContent after the base convType, in the same
 * order on read and write.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify;

import android.os.Parcel;

import unnamed.JsonField;

/**
 * 改变社团信息通知
 */

public class DisChangeInfoNotify extends DisNotifyContent {
    /**
     * These values are compared against type in getAssociationConversationStr.
     */
    public static final String TYPE_NAME = "name";
    public static final String TYPE_Theme_ID = "theme_id";
    public static final String TYPE_DESCRIPTION = "description";

    @JsonField("type")
    public String type;
    @JsonField("new_content")
    public String newContent;

    @Override
    public String getType() {
        return "change_info";
    }

    /**
     * Returns a fixed string whatever type and newContent hold.
     */
    @Override
    public String getConversationStr() {
        return "改变社团信息通知，文案还木有";
    }

    /**
     * A switch on a String throws NullPointerException when type is null, so type must be set
     * before this call. Any value matching none of the constants returns an empty string.
     */
    @Override
    public String getAssociationConversationStr() {
        switch (type) {
            case TYPE_NAME:
                return "次元有新名字啦";
            case TYPE_Theme_ID:
                return "更换了次元主题";
            case TYPE_DESCRIPTION:
                return "次元公告已更新";
        }
        return "";
    }

    public String getChangeInfoType() {
        return type;
    }

    public String getNewContent() {
        return newContent;
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        type = in.readString();
        newContent = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(type);
        dest.writeString(newContent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds an empty instance and fills it with readFromParcel: convType, then type, then
     * newContent.
     */
    public static final Creator<DisChangeInfoNotify> CREATOR = new Creator<DisChangeInfoNotify>() {
        @Override
        public DisChangeInfoNotify createFromParcel(Parcel source) {
            DisChangeInfoNotify disChangeInfoNotify = new DisChangeInfoNotify();
            disChangeInfoNotify.readFromParcel(source);
            return disChangeInfoNotify;
        }

        @Override
        public DisChangeInfoNotify[] newArray(int size) {
            return new DisChangeInfoNotify[size];
        }
    };

}
