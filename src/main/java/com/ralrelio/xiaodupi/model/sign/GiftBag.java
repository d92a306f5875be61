/*
 * Plain data holder for one gift bag entry: five public fields, each tagged with a JSON key name,
 * set and read directly or through matching getters and setters, with toString printing all five.
 */
package com.ralrelio.xiaodupi.model.sign;

import unnamed.JsonField;

public class GiftBag {

    /**
     * Fixed type text offered for comparison with the type field; nothing in this class compares
     * them.
     */
    public static final String TYPE_PAY = "pay_gift_bag";

    @JsonField("id")
    public String id;

    @Override
    public String toString() {
        return "GiftBag{" +
                "id='" + id + '\'' +
                ", image='" + image + '\'' +
                ", isFinished=" + isFinished +
                ", type='" + type + '\'' +
                ", isRed=" + isRed +
                '}';
    }

    @JsonField("image")
    public String image;
    /**
     * Kept as an int, not a boolean, so it holds whatever number the is_finished key carries.
     */
    @JsonField("is_finished")
    public int isFinished;
    @JsonField("type")
    public String type;

    @JsonField("is_red")
    public boolean isRed;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIsFinished() {
        return isFinished;
    }

    public String getType() {
        return type;
    }

    public boolean isRed() {
        return isRed;
    }

    public void setRed(boolean red) {
        isRed = red;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsFinished(int isFinished) {
        this.isFinished = isFinished;
    }

    public void setType(String type) {
        this.type = type;
    }
}
