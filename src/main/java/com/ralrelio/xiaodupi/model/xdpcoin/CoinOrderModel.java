/*
 * Holds one order row with no logic of its own; a Gson parse fills each field from the JSON key
 * named in its SerializedName annotation.
 */
package com.ralrelio.xiaodupi.model.xdpcoin;

import com.google.gson.annotations.SerializedName;
import com.ralrelio.component.base.model.IModel;

/**
 * One paid coin-mall order: its product, price and pay time.
 */
public class CoinOrderModel extends IModel {
    @SerializedName("item_id")
    public String itemId;
    @SerializedName("order_num")
    public String orderNum;
    @SerializedName("source_name")
    public String sourceName;
    /**
     * The price is a whole number of coins; if the key is absent, Gson leaves it at 0.
     */
    @SerializedName("pay_coin")
    public int payCoin;
    @SerializedName("pay_datetime")
    public String payDatetime;
}
