/*
 * Looks up the root layout and the inner ShopItemView of a HotShopItemView in a source view, and
 * clears both fields on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class HotShopItemView_ViewBinding implements Unbinder {
  public HotShopItemView target;

  public HotShopItemView_ViewBinding(HotShopItemView target, View source) {
    this.target = target;

    target.rootRl = Utils.findRequiredViewAsType(source, ViewIds2.root_rl, "field 'rootRl'", RelativeLayout.class);
    // Throws if the id is missing or the view is not a ShopItemView.
    target.viewShopItem = Utils.findRequiredViewAsType(source, ViewIds2.view_shop_item, "field 'viewShopItem'", ShopItemView.class);
  }

  @Override
  public void unbind() {
    HotShopItemView target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootRl = null;
    target.viewShopItem = null;
  }
}
