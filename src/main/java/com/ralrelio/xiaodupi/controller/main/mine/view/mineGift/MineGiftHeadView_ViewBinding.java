/*
 * Assigns MineGiftHeadView's fields from the inflated layout, hooks both tappable areas to its
 * showBox method, and undoes all of it on unbind. Each lookup throws if the view is absent or of
 * the wrong type, so a layout missing any of these ids fails at bind time. The two area views are
 * kept in fields here only so unbind can detach their click listeners.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view.mineGift;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.ClickGuard;
import unnamed.ViewIds;

public class MineGiftHeadView_ViewBinding implements Unbinder {
  public MineGiftHeadView target;

  public View oneGiftLayoutView;

  public View twoGiftLayoutView;

  public MineGiftHeadView_ViewBinding(final MineGiftHeadView target, View source) {
    this.target = target;

    View view;
    target.oneGiftView = Utils.findRequiredViewAsType(source, ViewIds.one_gift_view, "field 'oneGiftView'", MineHeadItemView.class);
    target.twoGiftView = Utils.findRequiredViewAsType(source, ViewIds.two_gift_view, "field 'twoGiftView'", MineHeadItemView.class);
    target.threeGiftView = Utils.findRequiredViewAsType(source, ViewIds.three_gift_view, "field 'threeGiftView'", MineHeadItemView.class);
    target.fourGiftView = Utils.findRequiredViewAsType(source, ViewIds.four_gift_view, "field 'fourGiftView'", MineHeadItemView.class);
    target.fiveGiftView = Utils.findRequiredViewAsType(source, ViewIds.five_gift_view, "field 'fiveGiftView'", MineHeadItemView.class);
    target.sixGiftView = Utils.findRequiredViewAsType(source, ViewIds.six_gift_view, "field 'sixGiftView'", MineHeadItemView.class);
    // One lookup serves both the field and the click listener, so the error message names the
    // field and the method.
    view = Utils.findRequiredView(source, ViewIds.one_gift_layout, "field 'oneGiftLayout' and method 'showBox'");
    target.oneGiftLayout = Utils.castView(view, ViewIds.one_gift_layout, "field 'oneGiftLayout'", RelativeLayout.class);
    oneGiftLayoutView = view;
    // A click must pass two filters, the debouncing base class and then ClickGuard, before it
    // reaches showBox.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // ignore clicks that follow too quickly
        if (ClickGuard.isFastClick(v)) {
          return;
        }
        target.showBox();
      }
    });
    // Same wiring as the first area; both areas end in the same showBox call.
    view = Utils.findRequiredView(source, ViewIds.two_gift_layout, "field 'twoGiftLayout' and method 'showBox'");
    target.twoGiftLayout = Utils.castView(view, ViewIds.two_gift_layout, "field 'twoGiftLayout'", RelativeLayout.class);
    twoGiftLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (ClickGuard.isFastClick(v)) {
          return;
        }
        target.showBox();
      }
    });
  }

  @Override
  public void unbind() {
    MineGiftHeadView target = this.target;
    // Target is cleared on the first call, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oneGiftView = null;
    target.twoGiftView = null;
    target.threeGiftView = null;
    target.fourGiftView = null;
    target.fiveGiftView = null;
    target.sixGiftView = null;
    target.oneGiftLayout = null;
    target.twoGiftLayout = null;

    // Removing the listeners drops the anonymous classes' hold on the target view.
    oneGiftLayoutView.setOnClickListener(null);
    oneGiftLayoutView = null;
    twoGiftLayoutView.setOnClickListener(null);
    twoGiftLayoutView = null;
  }
}
