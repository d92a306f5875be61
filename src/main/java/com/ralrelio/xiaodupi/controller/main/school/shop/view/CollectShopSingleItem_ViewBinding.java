/*
 * Resolves the four child views of a CollectShopSingleItem from a source view into its public
 * fields, and nulls them on unbind so the item no longer holds those views.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;

import unnamed.ViewIds2;

public class CollectShopSingleItem_ViewBinding implements Unbinder {
  public CollectShopSingleItem target;

  public CollectShopSingleItem_ViewBinding(CollectShopSingleItem target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class, and the
    // quoted text names the field in the error.
    target.shopImg = Utils.findRequiredViewAsType(source, ViewIds2.shop_img, "field 'shopImg'", RoundedImageView.class);
    target.gradeView = Utils.findRequiredViewAsType(source, ViewIds2.grade_view, "field 'gradeView'", GradeView.class);
    target.productName = Utils.findRequiredViewAsType(source, ViewIds2.product_name, "field 'productName'", TextView.class);
    target.coverCustomIV = Utils.findRequiredViewAsType(source, ViewIds2.iv_store_cover_custom, "field 'coverCustomIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    CollectShopSingleItem target = this.target;
    // target is cleared before the fields, so a repeated unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopImg = null;
    target.gradeView = null;
    target.productName = null;
    target.coverCustomIV = null;
  }
}
