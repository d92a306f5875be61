/*
 * Builds one received flower record from JSON: the sender id, time, nickname, avatar, VIP flag and
 * gender. It adds a Gift when gift_info is present.
 */
package com.ralrelio.xiaodupi.model.mine;

import android.content.Context;
import android.text.TextUtils;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.user.Gift;

import java.util.Date;

import org.json.JSONObject;

import unnamed.TimeFormatter;

public class FlowerItem extends IModel {

    public String id;
    public String fromUid;
    public Date time;

    public String nickName;
    public String avatarUrl;
    public String avatarBorder;
    public boolean vipLevel;

    public String gender;
    public Gift gift;

    public int getGender() {
        // Returns 1 only for the string "1"; null, empty or any other value gives 0.
        return !TextUtils.isEmpty(gender) && TextUtils.equals(gender, "1") ? 1 : 0;
    }

    public FlowerItem(Context context, JSONObject jsonObject) {
        id = jsonObject.optString("id");
        fromUid = jsonObject.optString("uid");
        time = TimeFormatter.parseDate(jsonObject.optString("create_datetime"), true, true);
        nickName = jsonObject.optString("nickname");
        avatarUrl = jsonObject.optString("image");
        avatarBorder = jsonObject.optString("avatar_border");
        // Holds the is_vip boolean, not a level number.
        vipLevel = jsonObject.optBoolean("is_vip");
        gender = jsonObject.optString("gender");
        // The parameter is reused for gift_info, so gift stays null when that object is absent.
        jsonObject = jsonObject.optJSONObject("gift_info");
        if (jsonObject != null) {
            gift = new Gift(context, jsonObject);
        }
    }
}
