/*
 * Holds an image string and a URL from JSON. image starts as an empty string, while url starts
 * null.
 */
package com.ralrelio.share.pay.model;

import unnamed.JsonField;

public class UserGoodsItemRaiseModel {
    @JsonField("image")
    public String image = "";
    @JsonField("url")
    public String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
