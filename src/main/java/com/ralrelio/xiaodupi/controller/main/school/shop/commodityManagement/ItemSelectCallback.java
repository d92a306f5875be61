/*
 * Callback given to the buy-goods fragment. When called, it rebinds the clicked cell to the
 * product now at that listener's position, so the cell shows that object's current data.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement;

import com.ralrelio.xiaodupi.model.shop.ProductInfo;

import unnamed.PurchaseCallback;

public class ItemSelectCallback implements PurchaseCallback {

    public final ItemClickListener listener;

    public ItemSelectCallback(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void call() {
        ProductInfo product = (ProductInfo) CommodityAllActivity.getProductList(this.listener.activity).getItems().get(this.listener.position);
        ItemClickListener listener = this.listener;
        listener.itemView.setData(product);
    }
}
