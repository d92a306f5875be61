package com.ralrelio.xiaodupi.model.shop;

import unnamed.qa0;

/**
 * isFriend keeps the raw int from "is_friend"; no boolean mapping is done here.
 */
public class FriendInfo {
    @qa0("is_friend")
    public int isFriend;//是否为好友

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    public int getIsFriend() {
        return isFriend;

    }
}
