/*
 * Extends the base binding so a right-button click reaches rightBtnClick, unless
 * ClickGuard.isBlocked returns true.
 */
package com.ralrelio.xiaodupi.controller.main.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.ClickGuard;
import unnamed.ViewIds;

public class SetRemarkNameActivity_ViewBinding extends BaseNameEditActivity_ViewBinding {
  public SetRemarkNameActivity target;

  public View rightBtnView;

  public SetRemarkNameActivity_ViewBinding(SetRemarkNameActivity target, View source) {
    // The base constructor binds the title, the name field and the clear icon first.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, ViewIds.right_btn, "method 'rightBtnClick'");
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
		if (ClickGuard.isBlocked(p0)) {
			return;
		}
        target.rightBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Checks this class's own target. The right-button listener is removed before super.unbind
    // clears the base fields and runs its own check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rightBtnView.setOnClickListener(null);
    rightBtnView = null;

    super.unbind();
  }
}
