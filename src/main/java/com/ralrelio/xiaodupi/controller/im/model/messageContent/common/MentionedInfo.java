/*
 * Describes who a message mentions: a mention type and, for the specific-users case, a list of
 * user ids. MentionedType holds the two values used for mentionedType. obtain builds an instance
 * from both values. Parceling writes the int type and then the id list, and readFromParcel, which
 * CREATOR uses, reads them back in that order.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.JsonField;

/**
 * 提及类消息模型
 */

public class MentionedInfo implements Parcelable {
    public abstract static class MentionedType {
        public static final int MENTIONED_TYPE_ALL = 0;
        public static final int MENTIONED_TYPE_USERS = 1;
    }

    /*
     * 提及类型：0 为提及所有人；1 为提及指定的人
     */
    @JsonField("mentioned_type")
    public int mentionedType; // 提及类别
    @JsonField("uids")
    public List<Long> uids; // 提及指定的人才有的属性

    /**
     * Stores the given list reference as is, including null; the type value is not checked against
     * MentionedType.
     */
    public static MentionedInfo obtain(int mentionedType, List<Long> uids) {
        MentionedInfo mentionedInfo = new MentionedInfo();
        mentionedInfo.setMentionedType(mentionedType);
        mentionedInfo.setUids(uids);
        return mentionedInfo;
    }

    public int getMentionedType() {
        return mentionedType;
    }

    public void setMentionedType(int mentionedType) {
        this.mentionedType = mentionedType;
    }

    public List<Long> getUids() {
        return uids;
    }

    public void setUids(List<Long> uids) {
        this.uids = uids;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must follow writeToParcel's order: the int type first, then the list written by writeList.
     */
    public void readFromParcel(Parcel parcel) {
        mentionedType = parcel.readInt();
        uids = parcel.readArrayList(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mentionedType);
        parcel.writeList(uids);
    }

    /**
     * Builds an empty instance and fills it through readFromParcel, so the field order there
     * governs decoding.
     */
    public static final Creator<MentionedInfo> CREATOR = new Creator<MentionedInfo>() {

        @Override
        public MentionedInfo createFromParcel(Parcel source) {
            MentionedInfo mentionedInfo = new MentionedInfo();
            mentionedInfo.readFromParcel(source);
            return mentionedInfo;
        }

        @Override
        public MentionedInfo[] newArray(int size) {
            return new MentionedInfo[size];
        }
    };

}
