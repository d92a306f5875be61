package com.ralrelio.xiaodupi.model.xdpcoin;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A product of the coin mall: id, name, picture, price in coins, description pictures and whether
 * it is new (is_new = 1).
 */
public class XdpCoinProductInfo {
    private String id;
    private String name;
    private String image;
    @SerializedName("origin_price")
    private int originPrice;
    @SerializedName("is_new")
    private int isNew;
    private ArrayList<XdpCoinProductDescribe> describes = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getOriginPrice() {
        return originPrice;
    }

    public boolean getIsNew() {
        return isNew == 1;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public ArrayList<XdpCoinProductDescribe> getDescribes() {
        return describes;
    }
}
