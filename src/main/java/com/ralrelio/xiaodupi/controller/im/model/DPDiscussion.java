/*
 * Models a discussion with its id, name, avatar, member list and do-not-disturb flag, built from a
 * stored Discussion, filled by JSON mapping through @JsonField, or read from a Parcel. As an
 * IConversationTarget it gives conversation rows the avatar, the name and a title with the member
 * count, and reports convType 1 and the DISCUSSION report type. DPConversation casts its target to
 * this class for rows of that type. Members are converted one by one into DPDiscussionUser objects
 * and travel in the parcel as a typed list.
 */
package com.ralrelio.xiaodupi.controller.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.xiaodupi.controller.im.db.model.Discussion;
import com.ralrelio.xiaodupi.controller.im.db.model.DiscussionUser;
import com.ralrelio.xiaodupi.controller.im.venus.ImParcelable;
import com.ralrelio.xiaodupi.model.chat.IMReportItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonField;

public class DPDiscussion implements IConversationTarget, ImParcelable {

    public static final Creator<DPDiscussion> CREATOR = new Creator<DPDiscussion>() {
        @Override
        public DPDiscussion createFromParcel(Parcel source) {
            DPDiscussion discussion = new DPDiscussion();
            discussion.readFromParcel(source);
            return discussion;
        }

        @Override
        public DPDiscussion[] newArray(int size) {
            return new DPDiscussion[size];
        }
    };

    /**
     * 讨论组id
     */
    @JsonField("id")
    public String id;

    /**
     * 讨论组名称
     */
    @JsonField("name")
    public String name;

    /**
     * 讨论组头像
     */
    @JsonField("avatar_url")
    public String avatarUrl;

    /**
     * 讨论组成员
     */
    @JsonField("members")
    public List<DPDiscussionUser> members;

    /**
     * 是否是免打扰
     */
    @JsonField("is_not_disturb")
    public boolean isNotDisturb;

    /**
     * A null member list from the stored discussion becomes an empty list, so getConvTitle and
     * isInDiscussion can iterate it.
     */
    public DPDiscussion(Discussion discussion) {
        this.id = discussion.getDiscussionId();
        this.name = discussion.getName();
        this.avatarUrl = discussion.getAvatarUrl();
        this.members = new ArrayList<>();
        if (discussion.getMembers() != null) {
            for (DiscussionUser discussionUser : discussion.getMembers()) {
                this.members.add(new DPDiscussionUser(discussionUser));
            }
        }
        this.isNotDisturb = discussion.getIsNotDisturb();
    }

    /**
     * Leaves members null until setMembers, JSON mapping or readFromParcel fills it; getConvTitle
     * and isInDiscussion dereference it.
     */
    public DPDiscussion() {
    }

    @Override
    public String getConvImage() {
        return avatarUrl;
    }

    @Override
    public String getConvName() {
        return name;
    }

    @Override
    public String getConvAvatarBorder() {
        // Discussions have no avatar border; this returns an empty string rather than null.
        return "";
    }

    @Override
    public int getConvType() {
        return 1;
    }

    public String getId() {
        return id;
    }

    public void setId(String discussionId) {
        this.id = discussionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public List<DPDiscussionUser> getMembers() {
        return members;
    }

    public void setMembers(List<DPDiscussionUser> members) {
        this.members = members;
    }

    public boolean getIsNotDisturb() {
        return isNotDisturb;
    }

    public void setIsNotDisturb(boolean notDisturb) {
        this.isNotDisturb = notDisturb;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.avatarUrl);
        dest.writeTypedList(this.members);
        // The boolean is stored as 1 or 0, and readFromParcel treats only 1 as true.
        dest.writeInt(this.isNotDisturb ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.name = source.readString();
        this.avatarUrl = source.readString();
        this.members = new ArrayList<>();
        // Reading into a fresh list with the DPDiscussionUser creator mirrors writeTypedList, so
        // members come back in the same order.
        source.readTypedList(this.members, DPDiscussionUser.CREATOR);
        this.isNotDisturb = source.readInt() == 1;
    }

    @Override
    public boolean getVipLevel() {
        return false;
    }

    /**
     * Turns each member's uid into a string with String.valueOf and compares it with the given uid
     * text, so "42" matches a member with uid 42 but " 42" does not; a null argument returns
     * false.
     */
    public boolean isInDiscussion(String creatorUid) {
        for (DPDiscussionUser user : members) {
            String userUid = String.valueOf(user.getUid());
            if (userUid.equals(creatorUid)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public IMReportItem.IMReportType getReportType() {
        return IMReportItem.IMReportType.DISCUSSION;
    }

    @Override
    public String getConvTitle() {
        // For name "Team" with 3 members the title is "Team(3)".
        return this.name + "(" + String.valueOf(this.members.size()) + ")";
    }

    @Override
    public String toString() {
        return "DPDiscussion{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", members=" + members +
                "', isNotDisturb=" + isNotDisturb +
                '}';
    }
}
