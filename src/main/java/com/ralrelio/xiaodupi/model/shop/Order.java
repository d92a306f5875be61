/*
 * Builds a shop order from JSON using IModel's opt helpers. It copies the ids, the price, the
 * quantity and the status. The item_info object becomes a nested ProductInfo, and the creation and
 * status time strings are parsed into Dates by TimeFormatter.
 */
package com.ralrelio.xiaodupi.model.shop;

import com.ralrelio.component.base.model.IModel;

import java.util.Date;

import org.json.JSONObject;

import unnamed.TimeFormatter;

public class Order extends IModel {
    public String id;           //订单id
    public String itemId;       //产品id
    public String storeId;      //店铺id
    public ProductInfo productInfo;
    public String uid;          //用户id
    public int num;             //购买商品数量
    public int price;           //订单价格
    public String status;

    public Date orderDate;
    public Date statusDate;
    public Order(JSONObject jsonObject) {
        id = optString(jsonObject, "id");
        uid = optString(jsonObject, "uid");
        storeId = optString(jsonObject, "store_id");
        itemId = optString(jsonObject, "item_id");
        price = optInt(jsonObject, "price");
        num = optInt(jsonObject, "num");
        status = optString(jsonObject, "status");
        // The product is always built, even if item_info is missing, from whatever optJSONObject
        // returns.
        productInfo = new ProductInfo(optJSONObject(jsonObject, "item_info"));
        orderDate = TimeFormatter.parseDate(optString(jsonObject, "create_datetime"), true, true);
        statusDate = TimeFormatter.parseDate(optString(jsonObject, "status_datetime"), true, true);
    }
}
