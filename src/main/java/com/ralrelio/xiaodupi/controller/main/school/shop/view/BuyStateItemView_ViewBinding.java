/*
 * Looks up the three child views of a BuyStateItemView in a source view, stores them in its public
 * fields, and nulls them again on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class BuyStateItemView_ViewBinding implements Unbinder {
  public BuyStateItemView target;

  public BuyStateItemView_ViewBinding(BuyStateItemView target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws if the id is missing or the view has another type, and
    // the quoted text names the field.
    target.stateBtn = Utils.findRequiredViewAsType(source, ViewIds2.state_btn, "field 'stateBtn'", StateButton.class);
    target.nameText = Utils.findRequiredViewAsType(source, ViewIds2.item_name, "field 'nameText'", TextView.class);
    target.dottedImg = Utils.findRequiredViewAsType(source, ViewIds2.dotted_img, "field 'dottedImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    BuyStateItemView target = this.target;
    // The first unbind cleared target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateBtn = null;
    target.nameText = null;
    target.dottedImg = null;
  }
}
