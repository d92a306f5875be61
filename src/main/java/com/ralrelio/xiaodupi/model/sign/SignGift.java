package com.ralrelio.xiaodupi.model.sign;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

/**
 * A gift bag given as a day's sign-in reward.
 */
public class SignGift extends IModel {
    public String image;
    public String name;

    public SignGift(Context context, JSONObject jsonObject) {
        super(context, jsonObject);
        image = jsonObject.optString("image");
        name = jsonObject.optString("name");
    }
}
