/*
 * Binds ReportDialog's two check images and two buttons, and routes each view's clicks to a
 * handler on the dialog. Check one goes to clickOne, check two to clickTwo, cancel to clickCancel
 * and OK to clickOk. Each view is also kept in its own field, so unbind can detach its listener
 * after nulling the dialog's fields.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class ReportDialog_ViewBinding implements Unbinder {
  public ReportDialog target;

  /**
   * Held apart from the dialog's fields, so unbind can still reach the view to remove its
   * listener.
   */
  public View checkOneView;

  public View checkTwoView;

  public View cancelBtnView;

  public View okBtnView;

  public ReportDialog_ViewBinding(final ReportDialog target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, which is why the error text names
    // both.
    view = Utils.findRequiredView(source, ViewIds2.check_one, "field 'checkOneImg' and method 'clickOne'");
    target.checkOneImg = Utils.castView(view, ViewIds2.check_one, "field 'checkOneImg'", ImageView.class);
    checkOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      // Clicks flagged by ClickGuard.isFastClick are dropped before the dialog handler runs; the
      // same guard wraps all four listeners.
      if (ClickGuard.isFastClick(v)) {
         return;
        }
        target.clickOne();
      }
    });
    view = Utils.findRequiredView(source, ViewIds2.check_two, "field 'checkTwoImg' and method 'clickTwo'");
    target.checkTwoImg = Utils.castView(view, ViewIds2.check_two, "field 'checkTwoImg'", ImageView.class);
    checkTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      if (ClickGuard.isFastClick(v)) {
         return;
        }
        target.clickTwo();
      }
    });
    view = Utils.findRequiredView(source, ViewIds2.cancel_btn, "field 'cancelBtn' and method 'clickCancel'");
    target.cancelBtn = Utils.castView(view, ViewIds2.cancel_btn, "field 'cancelBtn'", ScaleButton.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      if (ClickGuard.isFastClick(v)) {
         return;
        }
        target.clickCancel();
      }
    });
    view = Utils.findRequiredView(source, ViewIds2.ok_btn, "field 'okBtn' and method 'clickOk'");
    target.okBtn = Utils.castView(view, ViewIds2.ok_btn, "field 'okBtn'", ScaleButton.class);
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      if (ClickGuard.isFastClick(v)) {
         return;
        }
        target.clickOk();
      }
    });
  }

  @Override
  public void unbind() {
    ReportDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkOneImg = null;
    target.checkTwoImg = null;
    target.cancelBtn = null;
    target.okBtn = null;

    // Detaching each listener drops the anonymous class's reference to the dialog.
    checkOneView.setOnClickListener(null);
    checkOneView = null;
    checkTwoView.setOnClickListener(null);
    checkTwoView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
