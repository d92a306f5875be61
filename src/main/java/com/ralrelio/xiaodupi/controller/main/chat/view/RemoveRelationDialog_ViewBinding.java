/*
 * Connects the dialog's content area, left button and right button to clickRlContent, clickCancel
 * and clickConfirm. The dialog declares no bound fields, so this binding only keeps the three
 * views in order to remove their listeners on unbind. Each listener drops taps that ClickGuard
 * reports as repeated.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class RemoveRelationDialog_ViewBinding implements Unbinder {
  public RemoveRelationDialog target;

  public View contentView;

  public View cancelView;

  public View confirmView;

  public RemoveRelationDialog_ViewBinding(final RemoveRelationDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, ViewIds2.rl_content, "method 'clickRlContent'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (ClickGuard.isRepeatedClick(v)){
          return;
        }
        target.clickRlContent();
      }
    });
    // The left button maps to cancel and the right button to confirm.
    view = Utils.findRequiredView(source, ViewIds2.left_btn, "method 'clickCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (ClickGuard.isRepeatedClick(v)){
          return;
        }
        target.clickCancel();
      }
    });
    view = Utils.findRequiredView(source, ViewIds2.right_btn, "method 'clickConfirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (ClickGuard.isRepeatedClick(v)){
          return;
        }
        target.clickConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    RemoveRelationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // No target fields are nulled here, since the dialog has none bound; only the listeners are
    // removed.
    this.target = null;



    // After unbind the views stay in place but no longer call into the dialog.
    contentView.setOnClickListener(null);
    contentView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
