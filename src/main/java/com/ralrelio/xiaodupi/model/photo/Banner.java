package com.ralrelio.xiaodupi.model.photo;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

/**
 * One banner of the photo feed's header: its picture and the page that a tap opens.
 */
public class Banner {
    public String image;
    public String url;

    public Banner(Context context, JSONObject json) {
        this.image = IModel.optString(json, "image");
        this.url = IModel.optString(json, "url");
    }
}
