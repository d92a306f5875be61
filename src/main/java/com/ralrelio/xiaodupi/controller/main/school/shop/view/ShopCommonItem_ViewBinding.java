/*
 * Fills ShopCommonItem's eight view fields from the inflated layout by id and expected type, and
 * nulls them again on unbind. No listeners are attached, so unbind has nothing else to undo. Any
 * id missing from the layout, or bound to a view of another class, makes the constructor throw.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;

import unnamed.ViewIds2;

public class ShopCommonItem_ViewBinding implements Unbinder {
  public ShopCommonItem target;

  public ShopCommonItem_ViewBinding(ShopCommonItem target, View source) {
    this.target = target;

    target.contentImg = Utils.findRequiredViewAsType(source, ViewIds2.content_img, "field 'contentImg'", RoundedImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, ViewIds2.name, "field 'nameText'", TextView.class);
    target.goldText = Utils.findRequiredViewAsType(source, ViewIds2.gold_text, "field 'goldText'", TextView.class);
    // StateButton has no import, so it resolves to the class of that name in this package.
    target.stateButton = Utils.findRequiredViewAsType(source, ViewIds2.state_btn, "field 'stateButton'", StateButton.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, ViewIds2.main_layout, "field 'mainLayout'", RelativeLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, ViewIds2.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.soldOutIV = Utils.findRequiredViewAsType(source, ViewIds2.iv_sold_out, "field 'soldOutIV'", ImageView.class);
    target.line = Utils.findRequiredViewAsType(source, ViewIds2.line, "field 'line'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopCommonItem target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentImg = null;
    target.nameText = null;
    target.goldText = null;
    target.stateButton = null;
    target.mainLayout = null;
    target.rootLayout = null;
    target.soldOutIV = null;
    target.line = null;
  }
}
