/*
 * One cut of a bargain, filled from JSON by Gson through its SerializedName keys, with a nested
 * UserInfo for the cutter's name and picture. The gift is the only field with a setter, so a
 * caller can attach the thank-you gift after parsing.
 */
package com.ralrelio.xiaodupi.model.xdpcoin;

import com.google.gson.annotations.SerializedName;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.user.Gift;

/**
 * One cut of a bargain: who cut (a new user or not), by how much, from where, and the thank-you
 * gift sent back, if any.
 */
public class XdpCoinReduceDetail extends IModel {
    private String id;
    private String source;
    @SerializedName("source_id")
    private String sourceId;
    private int coin;
    @SerializedName("is_new_user")
    private int isNewUser;
    @SerializedName("user_info")
    private UserInfo userInfo;
    private Gift gift;

    public String getId() {
        return id;
    }

    public String getSource() {
        return source;
    }

    public String getSourceId() {
        return sourceId;
    }

    public int getCoin() {
        return coin;
    }

    /**
     * is_new_user is an int flag; only 1 counts as a new user, so 0, a missing key or any other
     * value reads as false.
     */
    public boolean isNewUser() {
        return isNewUser == 1;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public Gift getGift() {
        return gift;
    }

    public void setGift(Gift gift) {
        this.gift = gift;
    }

    /**
     * Holds only the name and picture, separate from the shared base UserInfo.
     */
    public static class UserInfo {
        private String name;
        private String image;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
