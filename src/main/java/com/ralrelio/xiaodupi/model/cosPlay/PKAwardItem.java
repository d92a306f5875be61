package com.ralrelio.xiaodupi.model.cosPlay;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

/**
 * One prize of an award row: gold or a consumable item with its picture.
 */
public class PKAwardItem extends IModel {

    public String type;
    public String pictureUrl;
    public int num;

    public PKAwardItem(JSONObject obj) {
        type = optString(obj, "type");
        pictureUrl = optString(obj, "picture_url");
        num = optInt(obj, "num");
    }
}
