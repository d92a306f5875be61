/*
 * Gson-mapped holder for the integer under "is_friend", read and written through its getter and
 * setter.
 */
package com.ralrelio.xiaodupi.model.shop;

import com.google.gson.annotations.SerializedName;

public class FriendInfo {
    @SerializedName("is_friend")
    public int isFriend;//是否为好友

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    public int getIsFriend() {
        return isFriend;

    }
}
