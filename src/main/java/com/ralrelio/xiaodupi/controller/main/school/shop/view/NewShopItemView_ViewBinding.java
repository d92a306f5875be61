/*
 * ButterKnife binding for NewShopItemView: the first two cells are required and the last two are
 * optional, matching the @Nullable fields. unbind nulls all four fields and throws if called
 * twice.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class NewShopItemView_ViewBinding implements Unbinder {
  public NewShopItemView target;

  public NewShopItemView_ViewBinding(NewShopItemView target, View source) {
    this.target = target;

    target.shopCommonItem1 = Utils.findRequiredViewAsType(source, ViewIds2.shopCommonItem1, "field 'shopCommonItem1'", ShopCommonItem.class);
    target.shopCommonItem2 = Utils.findRequiredViewAsType(source, ViewIds2.shopCommonItem2, "field 'shopCommonItem2'", ShopCommonItem.class);
    // findOptionalViewAsType yields null when the id is absent, which initViews checks before
    // adding the extra cells. A view of the wrong type still throws.
    target.shopCommonItem3 = Utils.findOptionalViewAsType(source, ViewIds2.shopCommonItem3, "field 'shopCommonItem3'", ShopCommonItem.class);
    target.shopCommonItem4 = Utils.findOptionalViewAsType(source, ViewIds2.shopCommonItem4, "field 'shopCommonItem4'", ShopCommonItem.class);
  }

  @Override
  public void unbind() {
    NewShopItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopCommonItem1 = null;
    target.shopCommonItem2 = null;
    target.shopCommonItem3 = null;
    target.shopCommonItem4 = null;
  }
}
