/*
 * Describes one chat contact, built from stored IMFriend and IMUser records, from a bare UserInfo,
 * from JSON through DPFriendAdapter, or from a Parcel. Display values such as name, avatar, gender
 * and level are read through userInfo, with fallbacks when it is null. The IConversationTarget
 * methods reuse those values to present the contact as a private conversation. A non-empty local
 * remark takes priority over the profile nickname.
 */
package com.ralrelio.xiaodupi.controller.im.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.xiaodupi.controller.im.db.model.IMFriend;
import com.ralrelio.xiaodupi.controller.im.db.model.IMUser;
import com.ralrelio.xiaodupi.model.chat.IMReportItem;
import com.ralrelio.xiaodupi.model.friend.CFriendListModel;

import unnamed.JsonAdapter;
import unnamed.JsonField;

@JsonAdapter(DPFriendAdapter.class)
public class DPFriend implements Parcelable, IConversationTarget {
    @JsonField("friend_uid")
    public String uid;

    @JsonField("is_star")
    public int isStar;

    @JsonField("relation")
    public int relation;

    //备注
    @JsonField("remark")
    public String remark;

    //用户信息
    @JsonField("user_info")
    public UserInfo userInfo;
    /**
     * Not written to the parcel, so it is false after readFromParcel; set it through setIsFriend.
     */
    public transient boolean isFriend;


    public DPFriend() {
    }

    /**
     * A null user leaves userInfo null, and the display getters then fall back to empty strings,
     * zero or the uid.
     */
    public DPFriend(IMFriend friend, IMUser user) {
        this.uid = friend.getUid();
        this.isStar = friend.getStar();
        this.relation = friend.getRelationValue();
        this.remark = friend.getAliasName();
        this.userInfo = (user == null ? null : user.generateUser());
    }

    /**
     * Starts a non-friend entry with no star, relation 0 and an empty remark, so getNickname falls
     * through to the profile nickname.
     */
    public DPFriend(UserInfo userInfo) {
        this.uid = userInfo.uid;
        this.isStar = 0;
        this.relation = 0;
        this.remark = "";
        this.isFriend = false;
        this.userInfo = userInfo;
    }

    public String getAvatarBorder() {
        return userInfo == null ? "" : userInfo.getAvatarBorder();
    }

    public String getAvatarUrl() {
        return userInfo == null ? "" : userInfo.getLegalAvatar();
    }

    /**
     * Builds a new list model on each call from uid, isStar, remark and userInfo; the literal
     * arguments are fixed here and do not come from this object.
     */
    public CFriendListModel getCFriendModel(){
        return new CFriendListModel(uid,true, isStar,remark,userInfo,"", "",0);
    }

    @Override
    public String getConvAvatarBorder() {
        return getAvatarBorder();
    }

    @Override
    public int getConvType() {
        return DPMessage.ConvType.PRIVATE;
    }

    @Override
    public String getConvName() {
        return getNickname();
    }

    @Override
    public String getConvImage() {
        return getAvatarUrl();
    }

    @Override
    public String getConvTitle() {
        return getNickname();
    }


    public int getGender() {
        return userInfo == null ? 0 : userInfo.getGender();
    }

    /**
     * Always false for a contact.
     */
    public boolean getIsNotDisturb() {
        return false;
    }

    public int getLevel() {
        return userInfo == null ? 0 : userInfo.getLevel();
    }

    public String getMediaName() {
        return "";
    }

    /**
     * Returns the remark when it is non-empty, else the profile nickname, else the raw uid; for
     * example, remark "" with no userInfo and uid "42" gives "42".
     */
    public String getNickname() {
        if (!TextUtils.isEmpty(remark)) {
            return remark;
        }

        return userInfo == null ? uid : userInfo.getNickname();
    }

    public int getRelation() {
        return relation;
    }

    public String getRemark() {
        return remark;
    }

    @Override
    public IMReportItem.IMReportType getReportType() {
        return IMReportItem.IMReportType.GO_CHAT;
    }

    /**
     * Differs from getNickname in its last fallback: with an empty remark and a null userInfo it
     * returns "" rather than the uid.
     */
    public String getShowName() {
        return TextUtils.isEmpty(remark) ? userInfo != null ? userInfo.getNickName() : "" : remark;
    }

    public int getStar() {
        return isStar;
    }

    /**
     * Returns the same avatar as getAvatarUrl.
     */
    public String getTeenagerAvatarUrl() {
        return userInfo == null ? "" : userInfo.getLegalAvatar();
    }

    public String getUid() {
        return uid;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public boolean getVipLevel() {
        return userInfo == null ? false : userInfo.isVip();
    }

    public boolean isFriend() {
        return isFriend;
    }

    /**
     * Only the value 1 counts as starred; any other int gives false.
     */
    public boolean isStar() {
        return isStar == 1;
    }

    public void setIsFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStar(int isStar) {
        this.isStar = isStar;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        return "DPFriend{" +
                "uid='" + uid + '\'' +
                ", isStar=" + isStar +
                ", relation=" + relation +
                ", remark='" + remark + '\'' +
                ", userInfo=" + userInfo +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes uid, isStar, relation, remark and userInfo in that order, and readFromParcel must
     * read them back in the same order; isFriend is left out.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.uid);
        parcel.writeInt(this.isStar);
        parcel.writeInt(this.relation);
        parcel.writeString(this.remark);
        parcel.writeParcelable(this.userInfo, flags);
    }

    public void readFromParcel(Parcel parcel) {
        this.uid = parcel.readString();
        this.isStar = parcel.readInt();
        this.relation = parcel.readInt();
        this.remark = parcel.readString();
        // UserInfo's class loader is passed so the nested Parcelable can be recreated.
        this.userInfo = parcel.readParcelable(UserInfo.class.getClassLoader());
    }

    public static final Creator<DPFriend> CREATOR = new Creator<DPFriend>() {
        @Override
        public DPFriend createFromParcel(Parcel in) {
            DPFriend dpFriend = new DPFriend();
            dpFriend.readFromParcel(in);
            return dpFriend;
        }

        @Override
        public DPFriend[] newArray(int size) {
            return new DPFriend[size];
        }
    };
}
