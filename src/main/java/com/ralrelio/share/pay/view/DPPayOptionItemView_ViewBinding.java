/*
 * Fills the five child view fields of a DPPayOptionItemView from its inflated tree and sends
 * clicks on the root_view id to choose; unbind nulls those fields and removes the listener.
 */
package com.ralrelio.share.pay.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.ClickGuard;
import unnamed.IdRes2;

public class DPPayOptionItemView_ViewBinding implements Unbinder {
  public DPPayOptionItemView target;

  public View rootView;

  public DPPayOptionItemView_ViewBinding(final DPPayOptionItemView target, View source) {
    this.target = target;

    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, IdRes2.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, IdRes2.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, IdRes2.tv_name, "field 'tvName'", TextView.class);
    target.ivCheckState = Utils.findRequiredViewAsType(source, IdRes2.iv_check_state, "field 'ivCheckState'", ImageView.class);
    target.space2 = Utils.findRequiredViewAsType(source, IdRes2.space_2, "field 'space2'", Space.class);
    // root_view is bound only for its click handler, with no field on the item, so rootView holds
    // it for removal later. Clicks pass the debounce and ClickGuard.shouldIgnore before reaching
    // choose.
    view = Utils.findRequiredView(source, IdRes2.root_view, "method 'choose'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (ClickGuard.shouldIgnore(v)) {
            return;
        }
        target.choose();
      }
    });
  }

  @Override
  public void unbind() {
    DPPayOptionItemView target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ivIcon = null;
    target.tvName = null;
    target.ivCheckState = null;
    target.space2 = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
