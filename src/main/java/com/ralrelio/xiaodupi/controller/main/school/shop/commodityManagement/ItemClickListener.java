/*
 * Click handler for a cell in CommodityAllActivity's grid. On a click that ClickGuard does not
 * intercept, it opens the buy-goods fragment for the product at the stored position. It also
 * passes an ItemSelectCallback that redraws the same cell when called.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement;

import android.view.View;

import com.ralrelio.xiaodupi.controller.main.school.shop.view.ShopCommonItem;
import com.ralrelio.xiaodupi.model.shop.ProductInfo;

import unnamed.ClickGuard;
import unnamed.CommodityNavigator;

public class ItemClickListener implements View.OnClickListener {

    public final CommodityAllActivity.CommodityAllAdapter adapter;
    public final CommodityAllActivity activity;
    public final int position;
    public final ShopCommonItem itemView;

    public ItemClickListener(CommodityAllActivity.CommodityAllAdapter adapter, CommodityAllActivity activity, int position, ShopCommonItem itemView) {
        this.adapter = adapter;
        this.activity = activity;
        this.position = position;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        if (ClickGuard.onClick(view)) {
            return;
        }
        // The product is read from the activity's list at click time, using the position captured
        // when the cell was bound.
        ProductInfo info = (ProductInfo) CommodityAllActivity.getProductList(activity).getItems().get(this.position);
        String id = info.id;
        CommodityNavigator.showBuyGoodsFragment(this.activity.getSupportFragmentManager(), id, new ItemSelectCallback(this));
    }
}
