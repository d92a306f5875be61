/*
 * Holds one member of a discussion group. It is built from a stored DiscussionUser record or
 * rebuilt from a Parcel through CREATOR, and read back through getters. Only uid and nickname are
 * copied from the record and carried across a Parcel. The friend link is filled in later through
 * setFriend.
 */
package com.ralrelio.xiaodupi.controller.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.xiaodupi.controller.im.db.model.DiscussionUser;

import unnamed.JsonField;

public class DPDiscussionUser implements Parcelable {
    @JsonField("uid")
    public long uid;

    @JsonField("nickname")
    public String nickname;

    @JsonField("is_not_disturb")
    public boolean isNotDisturb;

    /**
     * Not written to the parcel, so a rebuilt copy has it null until setFriend is called.
     */
    public transient DPFriend friend;

    /**
     * CREATOR uses this private no-arg constructor to make an empty instance for readFromParcel to
     * fill.
     */
    private DPDiscussionUser() {
    }

    public DPDiscussionUser(DiscussionUser user) {
        this.uid = user.getUserId();
        this.nickname = user.getNickName();
    }

    public static final Creator<DPDiscussionUser> CREATOR = new Creator<DPDiscussionUser>() {
        @Override
        public DPDiscussionUser createFromParcel(Parcel in) {
            DPDiscussionUser model = new DPDiscussionUser();
            model.readFromParcel(in);

            return model;
        }

        @Override
        public DPDiscussionUser[] newArray(int size) {
            return new DPDiscussionUser[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public DPFriend getFriend() {
        return friend;
    }

    public boolean getIsNotDisturb() {
        return isNotDisturb;
    }

    public String getNickname() {
        return nickname;
    }

    public long getUid() {
        return uid;
    }

    /**
     * Reads uid and then nickname, the same order writeToParcel writes them; changing one side
     * without the other shifts every later value.
     */
    public void readFromParcel(Parcel in) {
        uid = in.readLong();
        nickname = in.readString();
    }

    public void setFriend(DPFriend friend) {
        this.friend = friend;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "DPDiscussionUser{" +
                "uid=" + uid +
                ", nickname='" + nickname + '\'' +
                ", friend=" + friend +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeString(nickname);
    }
}
