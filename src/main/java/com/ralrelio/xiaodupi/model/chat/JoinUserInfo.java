/*
 * Holds the profile of a user joining a chat. Each field is read from one key of a JSON object
 * through IModel's optString and optBoolean helpers, so missing-key behaviour is theirs. The
 * is_vip flag is stored in the boolean vipLevel.
 */
package com.ralrelio.xiaodupi.model.chat;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

public class JoinUserInfo{
    // uid:用户id
    // nickname:用户名称
    // image:用户头像
    // level:用户等级
    // avatar_border:头像边框
    // is_vip:是否是vip用户
    // media_name:所在地区

    public String uid;
    public String nickname;
    public String image;
    public String level;
    public String avatarBorder;
    public String mediaName;
    public boolean vipLevel;

    public JoinUserInfo(JSONObject data) {
        uid = IModel.optString(data, "uid");
        nickname = IModel.optString(data, "nickname");
        image = IModel.optString(data, "image");
        level = IModel.optString(data, "level");
        avatarBorder = IModel.optString(data, "avatar_border");
        vipLevel = IModel.optBoolean(data, "is_vip");
        mediaName = IModel.optString(data, "media_name");
    }
}
