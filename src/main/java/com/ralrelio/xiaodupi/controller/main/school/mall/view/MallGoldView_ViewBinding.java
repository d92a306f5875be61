/*
 * Binds MallGoldView's tvGold to the view with the tv_gold id in a source tree and nulls it on
 * unbind.
 */
package com.ralrelio.xiaodupi.controller.main.school.mall.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class MallGoldView_ViewBinding implements Unbinder {
  public MallGoldView target;

  public MallGoldView_ViewBinding(MallGoldView target, View source) {
    this.target = target;

    // If the id is missing or the view is not a TextView, the lookup throws, naming the quoted
    // field.
    target.tvGold = Utils.findRequiredViewAsType(source, ViewIds2.tv_gold, "field 'tvGold'", TextView.class);
  }

  @Override
  public void unbind() {
    MallGoldView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGold = null;
  }
}
