/*
 * ButterKnife binder that assigns StateButton's text and arrow fields from the inflated tree and
 * clears them in unbind.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class StateButton_ViewBinding implements Unbinder {
  public StateButton target;

  public StateButton_ViewBinding(StateButton target, View source) {
    this.target = target;

    target.stateText = Utils.findRequiredViewAsType(source, ViewIds2.text, "field 'stateText'", TextView.class);
    target.stateArrow = Utils.findRequiredViewAsType(source, ViewIds2.state_arrow, "field 'stateArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    StateButton target = this.target;
    // A second unbind throws because target is already null. After unbind both fields are null, so
    // setData must not be called.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateText = null;
    target.stateArrow = null;
  }
}
