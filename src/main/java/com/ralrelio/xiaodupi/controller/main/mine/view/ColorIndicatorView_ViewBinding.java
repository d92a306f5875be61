/*
 * Assigns ColorIndicatorView's four view fields by looking each id up in a source view, and clears
 * them again on unbind. The constructor must run before the fields are read, and unbind may run
 * only once per binding, because it clears target and a second call throws.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class ColorIndicatorView_ViewBinding implements Unbinder {
  public ColorIndicatorView target;

  public ColorIndicatorView_ViewBinding(ColorIndicatorView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // text names the field in that failure message.
    target.indicatorImg = Utils.findRequiredViewAsType(source, ViewIds2.indicator_img, "field 'indicatorImg'", ImageView.class);
    target.currentImg = Utils.findRequiredViewAsType(source, ViewIds2.current_color, "field 'currentImg'", ImageView.class);
    target.doodleThree = Utils.findRequiredViewAsType(source, ViewIds2.doodle_three, "field 'doodleThree'", ImageView.class);
    target.currentLayout = Utils.findRequiredViewAsType(source, ViewIds2.current_color_layout, "field 'currentLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ColorIndicatorView target = this.target;
    // A second unbind reaches this check with target already null and throws instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicatorImg = null;
    target.currentImg = null;
    target.doodleThree = null;
    target.currentLayout = null;
  }
}
