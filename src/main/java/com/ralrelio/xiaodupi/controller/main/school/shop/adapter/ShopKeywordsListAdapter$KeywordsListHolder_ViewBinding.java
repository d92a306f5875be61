/*
 * ButterKnife uses this binder for a keyword row holder: the constructor finds the row's required
 * TextView by id and stores it in the holder, and unbind clears it. If the row layout lacks that
 * view or it is not a TextView, binding throws.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class ShopKeywordsListAdapter$KeywordsListHolder_ViewBinding implements Unbinder {
  public ShopKeywordsListAdapter.KeywordsListHolder target;

  public ShopKeywordsListAdapter$KeywordsListHolder_ViewBinding(
      ShopKeywordsListAdapter.KeywordsListHolder target, View source) {
    this.target = target;

    target.tvShopKeywords = Utils.findRequiredViewAsType(source, ViewIds2.tv_shop_keywords, "field 'tvShopKeywords'", TextView.class);
  }

  /**
   * Clearing target makes any second unbind throw.
   */
  public void unbind() {
    ShopKeywordsListAdapter.KeywordsListHolder target = this.target;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;

      target.tvShopKeywords = null;
    }
  }
}
