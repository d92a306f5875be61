/*
 * Notification that members were removed from a group, typed as "remove_member", with the removed
 * members and an avatar URL. The group-chat fragment names the removed members, or only "you" when
 * the current user is among them. The association text lists every nickname with the removal
 * phrase. The parcel order after convType is members, then avatarUrl.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonField;

/**
 * 移除成员通知
 */

public class DisRemoveMemberNotify extends DisNotifyContent {

    @JsonField("members")
    public List<Member> members;
    @JsonField(value = "avatar_url")
    public String avatarUrl;


    @Override
    public String getType() {
        return "remove_member";
    }

    /**
     * Returns null with no members. Names are joined by the list separator until a member matches
     * the current uid; then the whole string becomes "你" and the loop stops, dropping earlier
     * names. Examples: [A, B] gives "A、B被"; [A, current user, C] gives "你被".
     */
    @Override
    public String getConversationStr() {
        if (members == null || members.size() == 0) {
            return null;
        }
        String conversation = "";
        if (members != null) {
            for (int i = 0; i < members.size(); i++) {
                if (i != 0) {
                    conversation += "、";
                }
                if (members.get(i).uid == getCurrentUidLong()) {
                    conversation = "你";
                    break;
                }
                conversation += members.get(i).nickname;
            }
        }
        conversation += "被";
        return conversation;
    }

    /**
     * Unlike getConversationStr, this lists every nickname without substituting the current user.
     * A null list yields an empty string, and an empty list yields just the phrase.
     */
    @Override
    public String getAssociationConversationStr() {
        StringBuilder conversation = new StringBuilder();
        if (members != null) {
            for (int i = 0; i < members.size(); i++) {
                conversation.append(members.get(i).nickname);
                if (i != members.size() - 1) {
                    conversation.append("、");
                }
            }
            conversation.append("被移出次元");
        }
        return conversation.toString();
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * An empty list is created first because readTypedList fills a list it is given.
     */
    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        members = new ArrayList<>();
        in.readTypedList(members, Member.CREATOR);
        avatarUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(members);
        dest.writeString(avatarUrl);
    }

    /**
     * Builds an empty instance and fills it with readFromParcel: convType, members, then
     * avatarUrl.
     */
    public static final Parcelable.Creator<DisRemoveMemberNotify> CREATOR = new Parcelable.Creator<DisRemoveMemberNotify>() {
        @Override
        public DisRemoveMemberNotify createFromParcel(Parcel source) {
            DisRemoveMemberNotify disRemoveMemberNotify = new DisRemoveMemberNotify();
            disRemoveMemberNotify.readFromParcel(source);
            return disRemoveMemberNotify;
        }

        @Override
        public DisRemoveMemberNotify[] newArray(int size) {
            return new DisRemoveMemberNotify[size];
        }
    };

}
