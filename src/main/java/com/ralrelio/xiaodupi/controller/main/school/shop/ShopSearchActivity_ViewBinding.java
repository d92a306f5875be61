/*
 * ButterKnife uses this binder for ShopSearchActivity: the constructor finds six required views in
 * source by id and assigns them to the activity's fields, and unbind clears them again.
 * Utils.findRequiredViewAsType fails with an exception naming the field if a view is absent or has
 * the wrong type, so the layout must contain every id listed here.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class ShopSearchActivity_ViewBinding implements Unbinder {
  public ShopSearchActivity target;

  public ShopSearchActivity_ViewBinding(ShopSearchActivity target, View source) {
    this.target = target;

    target.rlTopContainer = Utils.findRequiredViewAsType(source, ViewIds2.rl_top_container, "field 'rlTopContainer'", RelativeLayout.class);
    target.etShopSearch = Utils.findRequiredViewAsType(source, ViewIds2.et_shop_search, "field 'etShopSearch'", EditText.class);
    target.rgTab = Utils.findRequiredViewAsType(source, ViewIds2.rg_tab, "field 'rgTab'", RadioGroup.class);
    target.rbProduct = Utils.findRequiredViewAsType(source, ViewIds2.rb_product, "field 'rbProduct'", RadioButton.class);
    target.rbShop = Utils.findRequiredViewAsType(source, ViewIds2.rb_shop, "field 'rbShop'", RadioButton.class);
    target.rvTagList = Utils.findRequiredViewAsType(source, ViewIds2.rv_tag_list, "field 'rvTagList'", RecyclerView.class);
  }

  /**
   * The target reference is cleared first, so a second call finds it null and throws instead of
   * nulling the fields twice.
   */
  public void unbind() {
    ShopSearchActivity target = this.target;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;

      target.rlTopContainer = null;
      target.etShopSearch = null;
      target.rgTab = null;
      target.rbProduct = null;
      target.rbShop = null;
      target.rvTagList = null;
    }
  }
}
