/*
 * Represents one gift for display. It can be built from a JSON object, from a GiftModel, or empty.
 * isGray is never set by any constructor and starts as false. toString lists every field, which
 * helps with logging.
 */
package com.ralrelio.component.base.model.user;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

import unnamed.JsonField;

public class Gift extends IModel {

    @JsonField("id")
    public String id;

    @JsonField("name")
    public String name;

    @JsonField("image")
    public String image;

    @JsonField("small_image")
    public String smallImage;

    @JsonField("order_num")
    public int orderNum;

    @JsonField("status")
    public String status;

    @JsonField("num")
    public int userNumber;

    @JsonField("level")
    public int level;

    public boolean isGray = false;

    @JsonField("zip")
    public String zipUrl;


    /**
     * Only the implicit no-argument IModel constructor runs here, not the two-argument one.
     * Missing keys give empty strings and zero ints through the org.json opt methods.
     */
    public Gift(Context context, JSONObject jsonObject) {
        this.id = jsonObject.optString("id");
        this.name = jsonObject.optString("name");
        this.image = jsonObject.optString("image");
        this.smallImage = jsonObject.optString("small_image");
        this.orderNum = jsonObject.optInt("order_num");
        this.status = jsonObject.optString("status");
        // This constructor reads the number from the key "user_number".
        this.userNumber = jsonObject.optInt("user_number");
        this.level = jsonObject.optInt("level");
        this.zipUrl = jsonObject.optString("zip");
    }

    public Gift() {
    }

    @Override
    public String toString() {
        return "Gift{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", smallImage='" + smallImage + '\'' +
                ", orderNum=" + orderNum +
                ", status='" + status + '\'' +
                ", userNumber=" + userNumber +
                ", level=" + level +
                ", isGray=" + isGray +
                ", zip=" + zipUrl +
                '}';
    }

    /**
     * Copies only id, name, images, level and zip, so orderNum, status and userNumber keep their
     * defaults. smallImage gets the fallback from getSmallImage. The level string is parsed as an
     * int, so "3" becomes 3, but a null or non-numeric level throws NumberFormatException.
     */
    public Gift(GiftModel giftModel) {
        this.id = giftModel.getId();
        this.name = giftModel.getName();
        this.image = giftModel.getImage();
        this.smallImage = giftModel.getSmallImage();
        this.level = Integer.valueOf(giftModel.getLevel());
        this.zipUrl = giftModel.getZipUrl();
    }
}
