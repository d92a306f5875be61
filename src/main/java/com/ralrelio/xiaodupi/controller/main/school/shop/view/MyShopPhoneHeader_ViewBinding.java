/*
 * ButterKnife binding for MyShopPhoneHeader: the base binding fills the shared fields first, then
 * this one fills the three phone-only fields. unbind clears them and then delegates to the base
 * unbind.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.ViewIds2;

public class MyShopPhoneHeader_ViewBinding extends MyShopBaseHeader_ViewBinding {
  /**
   * Same object as the base target, kept with its own type so the phone-only fields can be set and
   * cleared.
   */
  public MyShopPhoneHeader phoneHeader;

  public MyShopPhoneHeader_ViewBinding(MyShopPhoneHeader target, View source) {
    super(target, source);

    this.phoneHeader = target;

    target.rlCredit = Utils.findRequiredViewAsType(source, ViewIds2.rl_credit, "field 'rlCredit'", RelativeLayout.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, ViewIds2.shop_name, "field 'tvShopName'", XDPTextView.class);
    target.shopDeco = Utils.findRequiredViewAsType(source, ViewIds2.shop_deco, "field 'shopDeco'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyShopPhoneHeader target = this.phoneHeader;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.phoneHeader = null;

    target.rlCredit = null;
    target.tvShopName = null;
    target.shopDeco = null;

    // Must come last: super.unbind runs its own cleared check on the base reference and nulls the
    // shared fields.
    super.unbind();
  }
}
