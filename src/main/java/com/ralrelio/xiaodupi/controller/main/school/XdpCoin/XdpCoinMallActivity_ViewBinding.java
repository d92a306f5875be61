/*
 * Connects XdpCoinMallActivity to its layout: the constructor finds the back button, coin count
 * text, ticker text and pager by id and stores them on the activity, and attaches click listeners
 * to the back button and coin area that call clickBack and clickMyCoin. unbind reverses this,
 * clearing the activity's fields and both listeners.
 */
package com.ralrelio.xiaodupi.controller.main.school.XdpCoin;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.widget.DPViewPager;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class XdpCoinMallActivity_ViewBinding implements Unbinder {
  public XdpCoinMallActivity target;

  public View backBtnView;

  public View coinLayoutView;

  public XdpCoinMallActivity_ViewBinding(final XdpCoinMallActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, ViewIds2.back_btn, "field 'backBtn' and method 'clickBack'");
    target.backBtn = Utils.castView(view, ViewIds2.back_btn, "field 'backBtn'", ScaleButton.class);
    backBtnView = view;
    // Clicks that ClickGuard flags as double clicks are dropped before the activity is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (ClickGuard.isDoubleClick(p0)) return;
        target.clickBack();
      }
    });
    target.coinCountTV = Utils.findRequiredViewAsType(source, ViewIds2.coin_count_tv, "field 'coinCountTV'", XDPTextView.class);
    target.reducePriceShowTV = Utils.findRequiredViewAsType(source, ViewIds2.reduce_price_show_tv, "field 'reducePriceShowTV'", XDPTextView.class);
    target.contentViewPager = Utils.findRequiredViewAsType(source, ViewIds2.content_view_pager, "field 'contentViewPager'", DPViewPager.class);
    // The coin area is wired only for clicks and is not stored on the activity; coinLayoutView
    // keeps it here so unbind can detach its listener.
    view = Utils.findRequiredView(source, ViewIds2.coin_layout, "method 'clickMyCoin'");
    coinLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (ClickGuard.isDoubleClick(p0)) return;
        target.clickMyCoin();
      }
    });
  }

  @Override
  public void unbind() {
    XdpCoinMallActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.coinCountTV = null;
    target.reducePriceShowTV = null;
    target.contentViewPager = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    coinLayoutView.setOnClickListener(null);
    coinLayoutView = null;
  }
}
