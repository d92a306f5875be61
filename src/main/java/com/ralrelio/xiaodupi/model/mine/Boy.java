/*
 * Builds a selectable character from JSON. It picks an image by screen density and scales the size
 * from a 1242px wide design to the device screen width.
 */
package com.ralrelio.xiaodupi.model.mine;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

import unnamed.DeviceUtils;

public class Boy extends IModel {

    public String id;
    public String icon;
    public String image;
    public int centerX;
    public int centerY;
    public int width;
    public int height;
    public int vipLevel;

    public boolean isChecked;


    public Boy(Context context, JSONObject jsonObject) {
        float density = context.getResources().getDisplayMetrics().density;
        id = jsonObject.optString("id");
        icon = jsonObject.optString("icon");
        // Screens with density 2 or less use image_small, and higher ones use image.
        image = jsonObject.optString(density <= 2 ? "image_small" : "image");
        centerX = jsonObject.optInt("center_x");
        centerY = jsonObject.optInt("center_y");
        int screenWidth = DeviceUtils.getScreenWidth(context);
        DeviceUtils.getScreenHeight(context);
        DeviceUtils.getStatusBarHeight(context);
        // sizes are given for a 1242px wide design
        float ratio = screenWidth / 1242f;
        // On a 1080px screen the ratio is 1080/1242, so a width of 621 becomes 540; the cast drops
        // any fraction.
        width = (int) (jsonObject.optInt("width") * ratio);
        height = (int) (jsonObject.optInt("height") * ratio);
        vipLevel = jsonObject.optInt("vip_level");
    }

    public Boy() {

    }
}
