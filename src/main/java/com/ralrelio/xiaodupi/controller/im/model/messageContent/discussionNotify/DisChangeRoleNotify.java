/*
 * Notification that members were given a new role, typed as "change_role", carrying only a members
 * list beyond the base convType. Its group-chat text is always empty. Its association text lists
 * the members' nicknames followed by the appointment phrase. Parceling writes and reads the
 * members as a typed list after the base field.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonField;

/**
 * 改变社团中的用户角色通知，即设置成员为管理员
 */

public class DisChangeRoleNotify extends DisNotifyContent {

    @JsonField("members")
    public List<Member> members;

    @Override
    public String getType() {
        return "change_role";
    }

    @Override
    public String getConversationStr() {
        return "";
    }

    /**
     * Joins nicknames with the Chinese list separator, with none after the last. Example: [A, B]
     * gives "A、B被任命为管理员". An empty list gives just the phrase, and a null list gives an empty
     * string.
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
            conversation.append("被任命为管理员");
        }
        return conversation.toString();
    }

    /**
     * readTypedList fills an existing list, so an empty one is created first; any earlier members
     * list is replaced.
     */
    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        members = new ArrayList<>();
        in.readTypedList(members, Member.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(members);
    }

    public static final Parcelable.Creator<DisChangeRoleNotify> CREATOR = new Parcelable.Creator<DisChangeRoleNotify>() {
        @Override
        public DisChangeRoleNotify createFromParcel(Parcel source) {
            DisChangeRoleNotify disChangeRoleNotify = new DisChangeRoleNotify();
            disChangeRoleNotify.readFromParcel(source);
            return disChangeRoleNotify;
        }

        @Override
        public DisChangeRoleNotify[] newArray(int size) {
            return new DisChangeRoleNotify[size];
        }
    };
}
