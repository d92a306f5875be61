package com.ralrelio.xiaodupi.model.vip;

import org.json.JSONObject;

/**
 * One row of the VIP page's dress or function list: its name, picture and description.
 */
public class VipInfoItem {
    public String name;
    public String image;
    public String desc;

    public VipInfoItem(JSONObject object) {
        this.name = object.optString("name");
        this.image = object.optString("image");
        this.desc = object.optString("desc");
    }
}
