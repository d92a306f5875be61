/*
 * Message content for a friend-birthday notice, with content type "birthday". It holds the
 * birthday, the uid it belongs to and a lunar flag, all kept as Strings. Its preview text is
 * fixed, and it needs no preparation step. Parcelling writes the base MessageContent fields first,
 * then these three. CREATOR rebuilds an instance by creating an empty one and calling
 * readFromParcel.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.JsonField;

public class BirthdayMessage extends MessageContent {
    @JsonField(value = "birthday")
    public String birthday;
    @JsonField(value = "birthday_uid")
    public String birthday_uid;
    @JsonField(value = "is_lunar")
    public String isLunar;

    @Override
    public String getConversationStr() {
        // The preview is a constant string. It does not include birthday or birthday_uid.
        return "[好友生日]今天有人过生日哦";
    }

    @Override
    public String getType() {
        return "birthday";
    }

    /**
     * Reports the content as already preprocessed, which is consistent with prepareContent below
     * having nothing to do.
     */
    @Override
    public boolean isPreprocessed() {
        return true;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getBirthday_uid() {
        return birthday_uid;
    }

    public String getIsLunar() {
        return isLunar;
    }

    @Override
    public void prepareContent() {}

    @Override
    public void readFromParcel(Parcel in) {
        // The base fields must be read first, then birthday, birthday_uid and isLunar. This
        // mirrors writeToParcel exactly; reordering either side would shift every later value.
        super.readFromParcel(in);
        birthday = in.readString();
        birthday_uid = in.readString();
        isLunar = in.readString();

    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(birthday);
        dest.writeString(birthday_uid);
        dest.writeString(isLunar);
    }


    public static final Parcelable.Creator<BirthdayMessage> CREATOR = new Parcelable.Creator<BirthdayMessage>() {

        @Override
        public BirthdayMessage createFromParcel(Parcel source) {
            // The object starts empty, so every field value comes from the parcel.
            BirthdayMessage message = new BirthdayMessage();
            message.readFromParcel(source);
            return message;
        }

        @Override
        public BirthdayMessage[] newArray(int size) {
            return new BirthdayMessage[size];
        }
    };
}
