/*
 * Connects ShopActivity's search text view to its field and routes clicks on the search bar to
 * clickSearch. A click is dropped when ClickGuard.isFastClick returns true. unbind nulls the field
 * and removes the listener through the saved view; it works once, and a second call throws
 * IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class ShopActivity_ViewBinding implements Unbinder {
  public ShopActivity target;

  public View viewRlSearch;

  public ShopActivity_ViewBinding(final ShopActivity target, View source) {
    this.target = target;

    View view;
    target.tvShopSearch = Utils.findRequiredViewAsType(source, ViewIds2.tv_shop_search, "field 'tvShopSearch'", TextView.class);
    view = Utils.findRequiredView(source, ViewIds2.rl_search, "method 'clickSearch'");
    viewRlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (ClickGuard.isFastClick(v)) return;
        target.clickSearch();
      }
    });
  }

  @Override
  public void unbind() {
    ShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopSearch = null;

    viewRlSearch.setOnClickListener(null);
    viewRlSearch = null;
  }
}
