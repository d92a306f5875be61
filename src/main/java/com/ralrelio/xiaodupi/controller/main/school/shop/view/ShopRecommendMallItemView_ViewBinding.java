/*
 * ButterKnife binder for ShopRecommendMallItemView. The constructor assigns its eight bound fields
 * from the inflated tree, and unbind clears them; this binder registers no listeners, so there are
 * none to remove.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.ViewIds2;

public class ShopRecommendMallItemView_ViewBinding implements Unbinder {
  public ShopRecommendMallItemView target;

  public ShopRecommendMallItemView_ViewBinding(ShopRecommendMallItemView target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the inflated layout or the view there has
    // another type, so the layout must provide all eight views under these ids.
    target.imgIsHave = Utils.findRequiredViewAsType(source, ViewIds2.img_is_have, "field 'imgIsHave'", ImageView.class);
    target.imgClothes = Utils.findRequiredViewAsType(source, ViewIds2.img_clothes, "field 'imgClothes'", ImageView.class);
    target.tvClothesPrice = Utils.findRequiredViewAsType(source, ViewIds2.tv_clothes_price, "field 'tvClothesPrice'", XDPTextView.class);
    target.tvClothesName = Utils.findRequiredViewAsType(source, ViewIds2.tv_clothes_name, "field 'tvClothesName'", XDPTextView.class);
    target.ivNewSign = Utils.findRequiredViewAsType(source, ViewIds2.iv_new_sign, "field 'ivNewSign'", ImageView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, ViewIds2.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.llPrice = Utils.findRequiredViewAsType(source, ViewIds2.ll_price, "field 'llPrice'", LinearLayout.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, ViewIds2.tv_origin_price, "field 'tvOriginPrice'", XDPTextView.class);
  }

  @Override
  public void unbind() {
    ShopRecommendMallItemView target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call before the fields are
    // nulled. Afterwards the view's fields are null, so setData and onEvent must not run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIsHave = null;
    target.imgClothes = null;
    target.tvClothesPrice = null;
    target.tvClothesName = null;
    target.ivNewSign = null;
    target.rootLayout = null;
    target.llPrice = null;
    target.tvOriginPrice = null;
  }
}
