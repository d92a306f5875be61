/*
 * Finds the list, no-data layout and count text of a CollectionShopItemView in a source view,
 * stores them in its fields, and nulls them on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class CollectionShopItemView_ViewBinding implements Unbinder {
  public CollectionShopItemView target;

  public CollectionShopItemView_ViewBinding(CollectionShopItemView target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView, naming the field from the
    // quoted text.
    target.shopListView = Utils.findRequiredViewAsType(source, ViewIds2.shop_list, "field 'shopListView'", RecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, ViewIds2.no_data_layout, "field 'noDataLayout'", RelativeLayout.class);
    target.storeCollectNumberTV = Utils.findRequiredViewAsType(source, ViewIds2.tv_store_collect_number, "field 'storeCollectNumberTV'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectionShopItemView target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopListView = null;
    target.noDataLayout = null;
    target.storeCollectNumberTV = null;
  }
}
