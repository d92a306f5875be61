/*
 * Gson fills this read-only order from its JSON, mapping each snake_case key through
 * SerializedName and nesting three objects: the product, the bargain and the redeem code. There
 * are only getters, so an instance shows exactly what was parsed, and a nested object that is
 * absent from the JSON stays null.
 */
package com.ralrelio.xiaodupi.model.xdpcoin;

import com.google.gson.annotations.SerializedName;

/**
 * A started coin-mall order: its product, its bargain (prices in coins), its status ("paid" once
 * paid) and, when paid, its redeem code and conversion page.
 */
public class XdpCoinOrderInfo {
    @SerializedName("order_num")
    private String orderNum;
    @SerializedName("item_id")
    private String itemId;
    /**
     * Kept as the raw string; nothing here maps it to a boolean, so callers compare it themselves.
     */
    private String status;
    @SerializedName("convert_url")
    private String convertUrl;
    @SerializedName("item_info")
    private XdpCoinProductInfo productInfo;
    @SerializedName("bargain_info")
    private BargainInfo bargainInfo;
    @SerializedName("code_info")
    private XdpCoinCodeInfo codeInfo;

    public String getOrderNum() {
        return orderNum;
    }

    public String getItemId() {
        return itemId;
    }

    public String getStatus() {
        return status;
    }

    public String getConvertUrl() {
        return convertUrl;
    }

    public XdpCoinProductInfo getProductInfo() {
        return productInfo;
    }

    public BargainInfo getBargainInfo() {
        return bargainInfo;
    }

    public XdpCoinCodeInfo getCodeInfo() {
        return codeInfo;
    }

    /**
     * Prices are whole coins. nowPrice is taken as sent, not computed here from originPrice minus
     * reducePrice.
     */
    public static class BargainInfo {
        @SerializedName("bargain_id")
        private String bargainId;
        @SerializedName("origin_price")
        private int originPrice;
        @SerializedName("reduce_price")
        private int reducePrice;
        @SerializedName("now_price")
        private int nowPrice;

        public String getBargainId() {
            return bargainId;
        }

        public int getOriginPrice() {
            return originPrice;
        }

        public int getReducePrice() {
            return reducePrice;
        }

        public int getNowPrice() {
            return nowPrice;
        }
    }
}
