/*
 * Finds the two error views in source and assigns them to NetworkErrorView's fields, throwing when
 * one is missing or of the wrong type. unbind clears them along with the target, so a second call
 * throws IllegalStateException.
 */
package com.ralrelio.component.base.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds;

public class NetworkErrorView_ViewBinding implements Unbinder {
  public NetworkErrorView target;

  public NetworkErrorView_ViewBinding(NetworkErrorView target, View source) {
    this.target = target;

    target.errorImg = Utils.findRequiredViewAsType(source, ViewIds.error_img, "field 'errorImg'", ImageView.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, ViewIds.error_text, "field 'errorTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    NetworkErrorView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorImg = null;
    target.errorTextView = null;
  }
}
