/*
 * Base for discussion-group notifications. Each subclass names its type and builds a group-chat
 * text and an association text, and all of them share a parcelled convType. fromJsonString picks
 * the concrete class from the notify type through getClass and parses the JSON into it. It falls
 * back to DisUnknownNotify when an input is null or parsing returns null. Member is the parcelable
 * entry that member-list subclasses decode and parcel. Subclass parcel methods call the base ones
 * first, so convType leads the parcel.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.JsonField;
import unnamed.JsonParser;
import unnamed.XdpImClient;

/**
 * 通知消息父类
 */

public abstract class DisNotifyContent implements Parcelable{

    /*
     * 通知所在的讨论组（会话）的会话类型
     */
    public int convType;

    public int getConvType() {
        return convType;
    }

    public void setConvType(int convType) {
        this.convType = convType;
    }

    /**
     * One group member as sent in notification JSON: uid, nickname and role. The parcel order is
     * uid, nickname, role in both readFromParcel and writeToParcel, and CREATOR builds each Member
     * through readFromParcel.
     */
    public static class Member implements Parcelable {
        @JsonField("uid")
        public long uid;
        @JsonField("nickname")
        public String nickname;
        @JsonField("role")
        public int role;

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(Parcel in) {
            uid = in.readLong();
            nickname = in.readString();
            role = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(uid);
            dest.writeString(nickname);
            dest.writeInt(role);
        }

        public static final Creator<Member> CREATOR = new Creator<Member>() {
            @Override
            public Member createFromParcel(Parcel in) {
                Member member = new Member();
                member.readFromParcel(in);
                return member;
            }

            @Override
            public Member[] newArray(int size) {
                return new Member[size];
            }
        };

    }

    public DisNotifyContent() {
    }

    public abstract String getType();

    public abstract String getConversationStr();

    public abstract String getAssociationConversationStr();

    /**
     * A null notifyType or jsonString returns a DisUnknownNotify without parsing. An unrecognised
     * type is parsed as DisUnknownNotify through getClass's default branch. A null parse result
     * also becomes a DisUnknownNotify, so this method does not return null.
     */
    public static DisNotifyContent fromJsonString(String notifyType, String jsonString) {
        if (jsonString == null || notifyType == null) {
            return new DisUnknownNotify();
        }

        JsonParser parser = JsonParser.getInstance();
        DisNotifyContent disNotifyContent = parser.fromJson(jsonString, getClass(notifyType));
        if (disNotifyContent == null) {
            return new DisUnknownNotify();
        }

        return disNotifyContent;
    }

    /**
     * Maps a type string to its subclass; null and any unlisted string map to DisUnknownNotify.
     * Matching is case-sensitive, so "quit" gives DisQuitNotify.class while "QUIT" gives
     * DisUnknownNotify.class.
     */
    public static Class<? extends DisNotifyContent> getClass(String type) {
        Class clazz;
        if (type == null) {
            return DisUnknownNotify.class;
        }
        switch (type) {
            case "change_info": {
                clazz = DisChangeInfoNotify.class;
                break;
            }
            case "add_member": {
                clazz = DisAddMemberNotify.class;
                break;
            }
            case "remove_member": {
                clazz = DisRemoveMemberNotify.class;
                break;
            }
            case "change_role": {
                clazz = DisChangeRoleNotify.class;
                break;
            }
            case "rename": {
                clazz = DisRenameNotify.class;
                break;
            }
            case "rename_member": {
                clazz = DisRenameMemberNotify.class;
                break;
            }
            case "quit": {
                clazz = DisQuitNotify.class;
                break;
            }
            default: {
                clazz = DisUnknownNotify.class;
                break;
            }
        }
        return clazz;
    }

    /**
     * Queried from the XdpImClient singleton on every call; nothing is cached here.
     */
    public String getCurrentUid() {
        return XdpImClient.getInstance().getCurrentUid();
    }

    /**
     * Parses the current uid into a long. A null or non-numeric string throws
     * NumberFormatException, which is caught and turned into 0. Subclasses compare member uids
     * against this value.
     */
    public long getCurrentUidLong() {
        long uid;
        try {
            String uidStr = getCurrentUid();
            uid = Long.parseLong(uidStr);
        } catch (NumberFormatException e) {
            uid = 0L;
        }
        return uid;
    }

    /**
     * convType is the first value in every subclass parcel, so subclasses call this before reading
     * their own fields.
     */
    public void readFromParcel(Parcel in) {
        convType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(convType);
    }
}
