/*
 * Fills SuitListSpinner's suit list, list container and name label by id, and sends clicks on the
 * spinner header to clickSuitSpinner. Each click passes through the debouncing listener and
 * ClickGuard. unbind clears those fields and the listener, and throws if called twice.
 */
package com.ralrelio.xiaodupi.controller.main.mine.chest.view;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class SuitListSpinner_ViewBinding implements Unbinder {
  public SuitListSpinner target;

  public View clickView;

  public SuitListSpinner_ViewBinding(final SuitListSpinner target, View source) {
    this.target = target;

    target.rvSuit = Utils.findRequiredViewAsType(source, ViewIds2.rv_suit, "field 'rvSuit'", RecyclerView.class);
    target.clSuitList = Utils.findRequiredViewAsType(source, ViewIds2.cl_suit_list, "field 'clSuitList'", ConstraintLayout.class);
    target.tvSuitName = Utils.findRequiredViewAsType(source, ViewIds2.tv_suit_name, "field 'tvSuitName'", TextView.class);
    View view;
    // The header is not a field of the spinner. It is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, ViewIds2.cl_suit_spinner, "method 'clickSuitSpinner'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A click that ClickGuard marks as too fast is dropped, so the list does not toggle twice.
        if (ClickGuard.isFastClick(p0)) {
          return;
        }
        target.clickSuitSpinner();
      }
    });
  }

  @Override
  public void unbind() {
    SuitListSpinner target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSuit = null;
    target.clSuitList = null;
    target.tvSuitName = null;

    // Removing the listener drops the header's reference, through the anonymous listener, to the
    // spinner.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
