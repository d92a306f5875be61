/*
 * Binds MallFooterView's tvDate field to its text view in a given source tree, and clears that
 * field again on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.school.mall.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.ViewIds2;

public class MallFooterView_ViewBinding implements Unbinder {
  public MallFooterView target;

  public MallFooterView_ViewBinding(MallFooterView target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, ViewIds2.tv_date, "field 'tvDate'", XDPTextView.class);
  }

  @Override
  public void unbind() {
    MallFooterView target = this.target;
    // A second unbind finds target already nulled and throws, so each binding is released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
  }
}
