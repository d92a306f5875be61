/*
 * Holds a fallback clothes layer: a resource id and kind set in code, with a URL, size and
 * position that setData may replace from JSON.
 */
package com.ralrelio.xiaodupi.model.mine;

import org.json.JSONObject;

/**
 * 默认衣物模型
 *
 */
public class DefaultClothes {

    public String imgUrl; // 对应的网络地址
    public int res;// 对应的默认资源
    public int width;
    public int height;
    public int x;
    public int y;
    public int z;
    public String kind; //服饰类别

    public DefaultClothes(int res, int width, int height, int x, int y, int z, String kind) {
        this.res = res;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
        this.z = z;
        this.kind = kind;
    }

    /**
     * 根据json数据初始化模型数据
     * @param jsonObject json对象
     */
    public void setData(JSONObject jsonObject) {
        // The keys left, top and layer map to x, y and z. Missing keys become 0 or an empty URL,
        // while res and kind are kept.
        this.imgUrl = jsonObject.optString("image");
        this.width = jsonObject.optInt("width");
        this.height = jsonObject.optInt("height");
        this.x = jsonObject.optInt("left");
        this.y = jsonObject.optInt("top");
        this.z = jsonObject.optInt("layer");
    }
}
