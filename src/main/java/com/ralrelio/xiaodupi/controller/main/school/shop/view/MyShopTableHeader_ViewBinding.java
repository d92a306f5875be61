/*
 * ButterKnife binding for MyShopTableHeader: after the base binding runs, it fills and later
 * clears the single table-only field, then hands off to the base unbind.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.view.View;

import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.ViewIds2;

public class MyShopTableHeader_ViewBinding extends MyShopBaseHeader_ViewBinding {
  public MyShopTableHeader tableHeader;

  public MyShopTableHeader_ViewBinding(MyShopTableHeader target, View source) {
    super(target, source);

    this.tableHeader = target;

    target.tvShopName = Utils.findRequiredViewAsType(source, ViewIds2.shop_name, "field 'tvShopName'", XDPTextView.class);
  }

  @Override
  public void unbind() {
    MyShopTableHeader target = this.tableHeader;
    // A second unbind throws here, before the base check is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.tableHeader = null;

    target.tvShopName = null;

    super.unbind();
  }
}
