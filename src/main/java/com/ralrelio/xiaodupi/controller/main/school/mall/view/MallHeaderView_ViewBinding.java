/*
 * Assigns MallHeaderView's imgTop from the img_top view of a source tree, failing if it is absent,
 * and clears it in unbind.
 */
package com.ralrelio.xiaodupi.controller.main.school.mall.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class MallHeaderView_ViewBinding implements Unbinder {
  public MallHeaderView target;

  public MallHeaderView_ViewBinding(MallHeaderView target, View source) {
    this.target = target;

    target.imgTop = Utils.findRequiredViewAsType(source, ViewIds2.img_top, "field 'imgTop'", ImageView.class);
  }

  @Override
  public void unbind() {
    MallHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the field, so a repeated unbind throws instead of running twice.
    this.target = null;

    target.imgTop = null;
  }
}
