package com.ralrelio.xiaodupi.model.shop;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.UserInfo;

import org.json.JSONObject;

/**
 * A friend who has a shop: the friend's user info and the shop's id.
 */
public class ShopFriendInfo extends IModel {

    public String storeId;
    public UserInfo userInfo;

    public ShopFriendInfo(JSONObject obj) {
        storeId = optString(obj, "store_id");
        userInfo = new UserInfo(optJSONObject(obj, "user_info"));
    }
}
