/*
 * Notification that members were added to a group chat, decoded from JSON with the members list,
 * an avatar URL and an association name, and typed as "add_member". It builds two texts from the
 * members. The group-chat line names each added member and shows the current user as "you". The
 * association line names a single member, or announces the association's creation when there are
 * several. Parceling adds members, avatarUrl and associationName after the base convType.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonField;

/**
 * 增加成员通知
 */

public class DisAddMemberNotify extends DisNotifyContent {
    @JsonField("members")
    public List<Member> members;
    @JsonField("avatar_url")
    public String avatarUrl;
    @JsonField("association_name")
    public String associationName = "";

    @Override
    public String getType() {
        return "add_member";
    }

    /**
     * Returns null when there are no members. Otherwise it joins names with the Chinese list
     * separator, replacing any member whose uid equals getCurrentUidLong with "你". Example:
     * members A and B, where B is the current user, give "邀请A、你加入了群聊".
     */
    @Override
    public String getConversationStr() {
        if (members == null || members.size() == 0) {
            return null;
        }

        String conversation = "邀请";
        if (members != null) {
            for (int i = 0; i < members.size(); i++) {
                if (i != 0) {
                    conversation += "、";
                }
                conversation += members.get(i).uid == getCurrentUidLong() ? "你" : members.get(i).nickname;
            }
        }

        conversation += "加入了群聊";
        return conversation;
    }

    /**
     * Returns null with no members. With exactly one member, the text names that member. With two
     * or more, it formats associationName; for example, a name X gives "X创建成功啦", and a null name
     * prints as "null".
     */
    @Override
    public String getAssociationConversationStr() {
        if (members == null || members.size() == 0) {
            return null;
        }

        if (members.size() == 1) {
            return members.get(0).nickname + "加入了次元";
        }

        return String.format("%s创建成功啦", associationName);
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * readTypedList fills an existing list, so one is allocated first. Order: base fields,
     * members, avatarUrl, associationName.
     */
    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        members = new ArrayList<>();
        in.readTypedList(members, Member.CREATOR);
        avatarUrl = in.readString();
        associationName = in.readString();
    }

    /**
     * Base fields first, then members, then avatarUrl, then associationName, matching readFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(members);
        dest.writeString(avatarUrl);
        dest.writeString(associationName);
    }

    /**
     * Builds an empty instance and fills it with readFromParcel.
     */
    public static final Parcelable.Creator<DisAddMemberNotify> CREATOR = new Creator<DisAddMemberNotify>() {
        @Override
        public DisAddMemberNotify createFromParcel(Parcel source) {
            DisAddMemberNotify disAddMemberNotify = new DisAddMemberNotify();
            disAddMemberNotify.readFromParcel(source);
            return disAddMemberNotify;
        }

        @Override
        public DisAddMemberNotify[] newArray(int size) {
            return new DisAddMemberNotify[size];
        }
    };

}
