/*
 * Plain holder for a task content record whose fields are bound to JSON keys by JsonField
 * annotations, with a getter and setter for every field except id.
 */
package com.ralrelio.xiaodupi.model.mission;

import unnamed.JsonField;

public class TaskContentInfo {
    @JsonField("id")
    public String id;

    @JsonField("content")
    public String content;

    /**
     * The Java names differ from the keys: user_type binds to userType, and card_image and
     * gift_image bind to cardImage and giftImage.
     */
    @JsonField("user_type")
    public String userType;

    @JsonField("status")
    public String status;

    @JsonField("card_image")
    public String cardImage;

    @JsonField("gift_image")
    public String giftImage;

    public String getCardImage() {
        return cardImage;
    }

    public void setCardImage(String cardImage) {
        this.cardImage = cardImage;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGiftImage() {
        return giftImage;
    }

    public void setGiftImage(String giftImage) {
        this.giftImage = giftImage;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }


}
