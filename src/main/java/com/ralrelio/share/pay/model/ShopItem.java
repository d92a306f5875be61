/*
 * Reads id, name and price with optString, so a missing key gives an empty string, and price stays
 * text.
 */
package com.ralrelio.share.pay.model;

import org.json.JSONObject;

/**
 * One entry of a shop page's member_shop_list.
 */
public class ShopItem {
    public String id;
    public String name;
    public String price;

    public ShopItem(JSONObject jsonObject) {
        id = jsonObject.optString("id");
        name = jsonObject.optString("name");
        price = jsonObject.optString("price");
    }
}
