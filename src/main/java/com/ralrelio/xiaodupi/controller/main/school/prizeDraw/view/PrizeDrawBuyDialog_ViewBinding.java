/*
 * Binds the buy dialog's list, tip text, close button and container to the dialog's fields and
 * click methods, and undoes all of it in unbind. Each click passes through ButterKnife's
 * debouncing listener and then ClickGuard before it reaches the dialog.
 */
package com.ralrelio.xiaodupi.controller.main.school.prizeDraw.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class PrizeDrawBuyDialog_ViewBinding implements Unbinder {
  public PrizeDrawBuyDialog target;

  /**
   * Kept so that unbind can remove the listener set here.
   */
  public View btnCloseView;

  public View clContainerView;

  public PrizeDrawBuyDialog_ViewBinding(final PrizeDrawBuyDialog target, View source) {
    this.target = target;

    View view;
    target.rvDrawPriceList = Utils.findRequiredViewAsType(source, ViewIds2.rv_draw_price_list, "field 'rvDrawPriceList'", RecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, ViewIds2.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, ViewIds2.btn_close, "method 'clickClose'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A click that ClickGuard intercepts never reaches clickClose.
        if (ClickGuard.interceptClick(p0)) {
          return;
        }
        target.clickClose();
      }
    });
    view = Utils.findRequiredView(source, ViewIds2.cl_container, "method 'clickContainer'");
    clContainerView = view;
    // Container clicks go to clickContainer, which does nothing, so taps on the container stop
    // there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (ClickGuard.interceptClick(p0)) {
          return;
        }
        target.clickContainer();
      }
    });
  }

  @Override
  public void unbind() {
    PrizeDrawBuyDialog target = this.target;
    // Calling unbind twice throws, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDrawPriceList = null;
    target.tvTips = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    clContainerView.setOnClickListener(null);
    clContainerView = null;
  }
}
