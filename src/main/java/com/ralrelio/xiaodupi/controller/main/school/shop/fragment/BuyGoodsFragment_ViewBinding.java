/*
 * Binds BuyGoodsFragment's public view fields to its layout and wires four clickable views to its
 * handlers; unbind undoes both. Each click first passes ButterKnife's debouncing listener and then
 * ClickGuard, and reaches close, buy, skipToStore or clickReport only if neither drops it. The
 * clickable views are also kept in fields here, so unbind can detach their listeners after the
 * fragment's own fields are cleared.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.widget.DPViewPager;
import com.ralrelio.xiaodupi.view.widget.PageControl;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class BuyGoodsFragment_ViewBinding implements Unbinder {
  public BuyGoodsFragment target;

  /**
   * The four views that carry click listeners; unbind needs them because by then the fragment's
   * matching fields are null.
   */
  public View closeView;

  public View buyView;

  public View storeView;

  public View reportView;

  /**
   * Each lookup throws if its view is missing or has another type. The quoted text names the
   * field, and the method for clickable views, and appears only in that error message.
   */
  public BuyGoodsFragment_ViewBinding(final BuyGoodsFragment target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, ViewIds2.tv_commodity_name, "field 'nameTv'", TextView.class);
    View view;
    // A clickable view is found once as a plain view and then cast for the typed field, so the
    // same instance receives the listener.
    view = Utils.findRequiredView(source, ViewIds2.iv_close_buy, "field 'closeIv' and method 'close'");
    target.closeIv = Utils.castView(view, ViewIds2.iv_close_buy, "field 'closeIv'", ImageView.class);
    closeView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, and
    // ClickGuard can reject a click as well; in either case close is not called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        if (ClickGuard.shouldIgnoreClick(clicked)){
          return;
        }
        target.close();
      }
    });
    target.photoViewRLayout = Utils.findRequiredViewAsType(source, ViewIds2.rl_viewpager_buy, "field 'photoViewRLayout'", RelativeLayout.class);
    target.photoViewPager = Utils.findRequiredViewAsType(source, ViewIds2.vp_photo_buy, "field 'photoViewPager'", DPViewPager.class);
    target.photoPageControl = Utils.findRequiredViewAsType(source, ViewIds2.pc_photo_buy, "field 'photoPageControl'", PageControl.class);
    target.numTV = Utils.findRequiredViewAsType(source, ViewIds2.tv_num, "field 'numTV'", TextView.class);
    target.monthTV = Utils.findRequiredViewAsType(source, ViewIds2.tv_month, "field 'monthTV'", TextView.class);
    target.positiveRatioTV = Utils.findRequiredViewAsType(source, ViewIds2.tv_positive_ratio, "field 'positiveRatioTV'", TextView.class);
    target.priceTV = Utils.findRequiredViewAsType(source, ViewIds2.tv_price, "field 'priceTV'", TextView.class);
    // The buy button is wired the same way; a click that gets through reaches buy(), which does
    // nothing until productInfo is loaded.
    view = Utils.findRequiredView(source, ViewIds2.sb_buy, "field 'buyBtn' and method 'buy'");
    target.buyBtn = Utils.castView(view, ViewIds2.sb_buy, "field 'buyBtn'", XDPTextView.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        if (ClickGuard.shouldIgnoreClick(clicked)){
          return;
        }
        target.buy();
      }
    });
    target.ownProductTV = Utils.findRequiredViewAsType(source, ViewIds2.tv_own_product, "field 'ownProductTV'", TextView.class);
    target.priceDpSugarIV = Utils.findRequiredViewAsType(source, ViewIds2.iv_price_dp_sugar, "field 'priceDpSugarIV'", ImageView.class);
    // Store clicks reach skipToStore, which navigates only once a store id is loaded.
    view = Utils.findRequiredView(source, ViewIds2.btn_store, "field 'storeBtn' and method 'skipToStore'");
    target.storeBtn = Utils.castView(view, ViewIds2.btn_store, "field 'storeBtn'", ScaleButton.class);
    storeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        if (ClickGuard.shouldIgnoreClick(clicked)){
          return;
        }
        target.skipToStore();
      }
    });
    target.rlIsMyItem = Utils.findRequiredViewAsType(source, ViewIds2.rl_is_my_item, "field 'rlIsMyItem'", RelativeLayout.class);
    target.dialogLayout = Utils.findRequiredViewAsType(source, ViewIds2.dialog_layout, "field 'dialogLayout'", RelativeLayout.class);
    target.llPrice = Utils.findRequiredViewAsType(source, ViewIds2.ll_price, "field 'llPrice'", LinearLayout.class);
    // Report clicks reach clickReport, which also returns early while productInfo is null.
    view = Utils.findRequiredView(source, ViewIds2.btn_report, "field 'btnReport' and method 'clickReport'");
    target.btnReport = Utils.castView(view, ViewIds2.btn_report, "field 'btnReport'", ImageButton.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        if (ClickGuard.shouldIgnoreClick(clicked)){
          return;
        }
        target.clickReport();
      }
    });
  }

  /**
   * Throws if called twice, because target is cleared first on the first call.
   */
  @Override
  public void unbind() {
    BuyGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.closeIv = null;
    target.photoViewRLayout = null;
    target.photoViewPager = null;
    target.photoPageControl = null;
    target.numTV = null;
    target.monthTV = null;
    target.positiveRatioTV = null;
    target.priceTV = null;
    target.buyBtn = null;
    target.ownProductTV = null;
    target.priceDpSugarIV = null;
    target.storeBtn = null;
    target.rlIsMyItem = null;
    target.dialogLayout = null;
    target.llPrice = null;
    target.btnReport = null;

    // Listeners are removed through the saved views, so these buttons no longer reach the fragment
    // through the handlers set above.
    closeView.setOnClickListener(null);
    closeView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    storeView.setOnClickListener(null);
    storeView = null;
    reportView.setOnClickListener(null);
    reportView = null;
  }
}
