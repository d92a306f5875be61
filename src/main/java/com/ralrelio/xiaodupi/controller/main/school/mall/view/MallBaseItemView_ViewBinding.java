/*
 * Binds the four views of a MallBaseItemView by id into its public fields and sets them back to
 * null on unbind. Each lookup throws if the view is missing from the source or is not of the given
 * class.
 */
package com.ralrelio.xiaodupi.controller.main.school.mall.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class MallBaseItemView_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, so a second call throws IllegalStateException.
   */
  public MallBaseItemView target;

  public MallBaseItemView_ViewBinding(MallBaseItemView target, View source) {
    this.target = target;

    target.imgClothes = Utils.findRequiredViewAsType(source, ViewIds2.img_clothes, "field 'imgClothes'", ImageView.class);
    target.tvClothesPrice = Utils.findRequiredViewAsType(source, ViewIds2.tv_clothes_price, "field 'tvClothesPrice'", TextView.class);
    target.tvClothesName = Utils.findRequiredViewAsType(source, ViewIds2.tv_clothes_name, "field 'tvClothesName'", TextView.class);
    target.imgIsHave = Utils.findRequiredViewAsType(source, ViewIds2.img_is_have, "field 'imgIsHave'", ImageView.class);
  }

  @Override
  public void unbind() {
    MallBaseItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind stops at the null check instead of running
    // again.
    this.target = null;

    target.imgClothes = null;
    target.tvClothesPrice = null;
    target.tvClothesName = null;
    target.imgIsHave = null;
  }
}
