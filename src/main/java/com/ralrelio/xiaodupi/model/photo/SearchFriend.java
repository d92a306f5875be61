/*
 * Search result row for one user, filled once from a JSON object; every field is public and set in
 * the constructor.
 */
package com.ralrelio.xiaodupi.model.photo;

import org.json.JSONObject;

public class SearchFriend {
    public boolean isFriend;
    public boolean isInvite;
    public String userImg;
    public String userLevle;
    public String userName;
    public String avatarBorder;
    public boolean vipLevel;
    public String userUid;

    public SearchFriend(JSONObject response) {
        this.userImg = response.optString("avatar");
        this.userName = response.optString("nickname");
        this.userLevle = response.optString("level");
        this.avatarBorder = response.optString("avatar_border");
        this.vipLevel = response.optBoolean("is_vip");
        this.userUid = response.optString("uid");
        // The friend and invite flags arrive as integers; only 1 gives true, and a missing key
        // reads as 0, so false.
        this.isFriend = response.optInt("is_friend") == 1;
        this.isInvite = response.optInt("is_invite") == 1;
    }
}
