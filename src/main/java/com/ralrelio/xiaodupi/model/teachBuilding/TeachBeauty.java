/*
 * Describes one teaching item. The JSON constructor copies its string fields and derives the new
 * flag, while the no-argument constructor gives an empty item marked locked.
 */
package com.ralrelio.xiaodupi.model.teachBuilding;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

public class TeachBeauty extends IModel {
    public String id;
    public String image;
    public String intro;
    public boolean isChecked;
    public boolean isLock;
    public boolean isNew;
    public String title;
    public String type;
    public String url;

    public TeachBeauty() {
        this.isLock = true;
    }

    public TeachBeauty(JSONObject object) {
        this.id = object.optString("id");
        this.title = object.optString("title");
        this.intro = object.optString("intro");
        this.image = object.optString("image");
        this.url = object.optString("url");
        // True only for the exact string "1". A missing key gives an empty string and so false.
        // This constructor leaves isLock false.
        this.isNew = object.optString("is_new").equals("1");
    }
}
