package com.ralrelio.xiaodupi.controller.im.model;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.UserInfo;

import org.json.JSONObject;

/**
 * One recommended user (chsFriend/recommendFriend, recommendTagFriend): the user, whether already a friend or
 * already asked, and the photo or text shown at the bottom of the card.
 */
public class RecommendInfo extends IModel {
    public UserInfo userInfo;
    public boolean isFriend;
    public boolean isInvite;
    public RecommendBottomInfo showInfo;

    public RecommendInfo(Context context, JSONObject obj) {
        super(context, obj);
        userInfo = new UserInfo(optJSONObject(obj, "user_info"));
        isFriend = optBoolean(obj, "is_friend");
        isInvite = optBoolean(obj, "is_invite");
        JSONObject show = optJSONObject(obj, "show_info");
        if (show != null) {
            showInfo = new RecommendBottomInfo(optString(show, "image"), optString(show, "text"));
        }
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public boolean getIsFriend() {
        return isFriend;
    }

    public boolean getIsInvite() {
        return isInvite;
    }

    public RecommendBottomInfo getShowInfo() {
        return showInfo;
    }
}
