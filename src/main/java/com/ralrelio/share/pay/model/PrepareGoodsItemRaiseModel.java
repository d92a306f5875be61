/*
 * Holds a goods item's data read from JSON: an explanation, a description from
 * crowfunding_describe, a list of source strings with a default, the user's UserCrowFunding and a
 * nested GoodsInfo with name and price. Every nested type here implements Serializable, along with
 * String and the list of strings, so the whole object can be serialized as one unit.
 */
package com.ralrelio.share.pay.model;

import java.io.Serializable;
import java.util.List;

import unnamed.JsonField;

public class PrepareGoodsItemRaiseModel implements Serializable {
    public static final String SOURCE_WECHAT = "wechat";
    public static final String SOURCE_QQ = "qq";
    public static final String SOURCE_XDP = "xdp";

    @JsonField("explain")
    public String explain;
    @JsonField("crowfunding_describe")
    public String raiseDescribe;
    /**
     * Unlike the other fields of this class, this one has no JsonField annotation.
     */
    public List<String> source;
    @JsonField("default_source")
    public String defaultSource;
    @JsonField("user_crowfunding")
    public UserCrowFunding userCrowFunding;
    @JsonField("goods_info")
    public GoodsInfo goodsInfo;

    public String getDefaultSource() {
        return defaultSource;
    }

    public String getExplain() {
        return explain;
    }

    public GoodsInfo getGoodsInfo() {
        return goodsInfo;
    }

    public String getRaiseDescribe() {
        return raiseDescribe;
    }

    public List<String> getSource() {
        return source;
    }

    public UserCrowFunding getUserCrowFunding() {
        return userCrowFunding;
    }

    /**
     * Implements Serializable so that the outer model, which holds it, can be serialized. Its
     * fields carry no JsonField annotations.
     */
    public static class GoodsInfo implements Serializable {
        public String price;
        public String name;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
