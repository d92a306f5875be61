/*
 * Holds one extra task award bound by JsonField. Every value, num and is_percent included, is kept
 * as a String, and only image has accessors.
 */
package com.ralrelio.xiaodupi.model.mission;

import unnamed.JsonField;

public class TaskExtraAward {

    @JsonField("award")
    public String award;

    @JsonField("award_type")
    public String awardType;

    @JsonField("image")
    public String image;

    @JsonField("is_percent")
    public String isPercent;

    @JsonField("num")
    public String num;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
