package com.ralrelio.xiaodupi.model.shop;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

/**
 * The two ratings of an order: order (the buyer's, of the shop) and user_rate (the seller's, of the
 * buyer); -1 dung, 1 star or flower, 0 none yet.
 */
public class OrderComments extends IModel {

    public int order;
    public int user_rate;

    public OrderComments(JSONObject obj) {
        order = optInt(obj, "order");
        user_rate = optInt(obj, "user_rate");
    }
}
