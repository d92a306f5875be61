/*
 * Gift display data built from JSON, from a Gift or from explicit values. The picture chosen
 * depends on the level.
 */
package com.ralrelio.xiaodupi.model.mine;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.user.Gift;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 礼物model类
 */
public class ReceivedGift extends IModel implements Serializable {
    public String image = "";
    public String zipUrl = "";
    public int level = 0;
    public int type;

    public ReceivedGift() {
    }

    public ReceivedGift(Context context, JSONObject jsonObject) {
        // A null object leaves the empty-string and zero defaults in place.
        if (jsonObject != null) {
            level = jsonObject.optInt("level");
            // Levels above 10 use image and the rest use small_image, so level 11 picks image and
            // level 10 picks small_image.
            image = jsonObject.optString(level > 10 ? "image" : "small_image");
            zipUrl = jsonObject.optString("zip");
        }
    }

    public ReceivedGift(Gift gift) {
        level = gift.level;
        // Follows the same rule as the JSON constructor, with type fixed at 0.
        image = level > 10 ? gift.image : gift.smallImage;
        type = 0;
        zipUrl = gift.zipUrl;
    }

    public ReceivedGift(String image, String zipUrl, int level, int type) {
        this.image = image;
        this.level = level;
        this.type = type;
        this.zipUrl = zipUrl;
    }

}
