/*
 * Wires NumberSelectView to its layout. The constructor looks up the sum label and both buttons in
 * source and stores them on the target. It gives each button a debouncing listener that checks
 * ClickGuard.shouldIgnoreClick before forwarding to target.onClick. The two button views are also
 * kept here so unbind can detach their listeners. unbind clears the target's fields and may run
 * only once.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class NumberSelectView_ViewBinding implements Unbinder {
  public NumberSelectView target;

  public View viewDecrease;

  public View viewIncrease;

  public NumberSelectView_ViewBinding(final NumberSelectView target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is absent or a view has another type, so a layout
    // missing any of these three views fails at bind time.
    target.tvSum = Utils.findRequiredViewAsType(source, ViewIds2.tv_sum, "field 'tvSum'", XDPTextView.class);
    view = Utils.findRequiredView(source, ViewIds2.btn_decrease, "field 'btnDecrease' and method 'onClick'");
    target.btnDecrease = Utils.castView(view, ViewIds2.btn_decrease, "field 'btnDecrease'", ScaleButton.class);
    viewDecrease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (ClickGuard.shouldIgnoreClick(v)) {
          return;
        }
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, ViewIds2.btn_increase, "field 'btnIncrease' and method 'onClick'");
    target.btnIncrease = Utils.castView(view, ViewIds2.btn_increase, "field 'btnIncrease'", ScaleButton.class);
    viewIncrease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (ClickGuard.shouldIgnoreClick(v)) {
          return;
        }
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NumberSelectView target = this.target;
    // A second unbind finds target already null and throws instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSum = null;
    target.btnDecrease = null;
    target.btnIncrease = null;

    viewDecrease.setOnClickListener(null);
    viewDecrease = null;
    viewIncrease.setOnClickListener(null);
    viewIncrease = null;
  }
}
