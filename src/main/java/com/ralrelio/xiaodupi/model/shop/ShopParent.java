/*
 * Wraps one entry of a shop listing whose kind is fixed by an int type at construction. It carries
 * favourite shops, one hot shop and hot products through separate setters and getters. These
 * holders stay null until their setter is called.
 */
package com.ralrelio.xiaodupi.model.shop;

import com.ralrelio.component.base.model.IModel;

import java.util.List;

public class ShopParent extends IModel {
    //类型分为收藏的店，热门店，热门商品，title
    public static final int TYPE_COLLECTE = 0;
    public static final int TYPE_HOT_SHOP = 1;
    public static final int TYPE_PRODUCT = 2;
    public static final int TYPE_TITLE = 3;

    //收藏的店列表
    public List<ShopInfo> favoriteShops;
    //热门的店
    public ShopInfo hotShop;
    //热门商品
    public List<ProductInfo> hotProducts;

    /**
     * One of the TYPE_ constants; no setter changes it after construction.
     */
    public int type;

    public ShopParent(int type) {
        this.type = type;
    }

    public void setFavoriteShops(List<ShopInfo> favoriteShops) {
        this.favoriteShops = favoriteShops;
    }

    public void setHotShop(ShopInfo hotShop) {
        this.hotShop = hotShop;
    }

    public void setHotProducts(List<ProductInfo> hotProducts) {
        this.hotProducts = hotProducts;
    }

    public List<ShopInfo> getFavoriteShops() {
        return favoriteShops;
    }

    public ShopInfo getHotShop() {
        return hotShop;
    }

    public List<ProductInfo> getHotProducts() {
        return hotProducts;
    }
}
