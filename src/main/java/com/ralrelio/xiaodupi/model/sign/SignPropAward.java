package com.ralrelio.xiaodupi.model.sign;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

/**
 * A prop (consumable item) given as an award: its image, name and count.
 */
public class SignPropAward extends IModel {
    public String image;
    public String name;
    public int num;

    public SignPropAward(Context context, JSONObject jsonObject) {
        super(context, jsonObject);
        image = jsonObject.optString("image");
        name = jsonObject.optString("name");
        num = jsonObject.optInt("num");
    }
}
