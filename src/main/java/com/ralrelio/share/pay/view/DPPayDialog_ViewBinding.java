/*
 * Fills the view fields of a DPPayDialog from an inflated view tree and routes three clicks (buy,
 * more pay methods and close) to the dialog's buyBtn, clickMorePayMethod and closeBtn. The
 * constructor does every lookup at once, so each listed id must exist in the source tree or the
 * required-view lookup fails. unbind later nulls those fields and detaches the listeners through
 * the three View fields kept here.
 */
package com.ralrelio.share.pay.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.ClickGuard;
import unnamed.IdRes2;

public class DPPayDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  public DPPayDialog target;

  /**
   * Kept only so unbind can remove the click listener attached to this view.
   */
  public View buyView;

  public View morePayMethodView;

  public View closeView;

  public DPPayDialog_ViewBinding(final DPPayDialog target, View source) {
    this.target = target;

    View view;
    target.tvObjectName = Utils.findRequiredViewAsType(source, IdRes2.tv_object_name, "field 'tvObjectName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, IdRes2.tv_price, "field 'tvPrice'", TextView.class);
    target.llPayMethod = Utils.findRequiredViewAsType(source, IdRes2.ll_pay_method, "field 'llPayMethod'", LinearLayout.class);
    target.llPayMethodBottom = Utils.findRequiredViewAsType(source, IdRes2.ll_pay_method_bottom, "field 'llPayMethodBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, IdRes2.btn_buy, "field 'btnBuy' and method 'buyBtn'");
    target.btnBuy = Utils.castView(view, IdRes2.btn_buy, "field 'btnBuy'", ScaleButton.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // A click first passes the butterknife debounce, then is dropped when
        // ClickGuard.shouldIgnore returns true; only otherwise does it reach buyBtn.
        if (ClickGuard.shouldIgnore(v)) {
            return;
        }
        target.buyBtn();
      }
    });
    target.tvMorePayShow = Utils.findRequiredViewAsType(source, IdRes2.tv_more_show, "field 'tvMorePayShow'", TextView.class);
    target.tvMorePayHide = Utils.findRequiredViewAsType(source, IdRes2.tv_more_hide, "field 'tvMorePayHide'", TextView.class);
    view = Utils.findRequiredView(source, IdRes2.view_more_pay_method, "field 'viewMorePayMethod' and method 'clickMorePayMethod'");
    target.viewMorePayMethod = view;
    morePayMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (ClickGuard.shouldIgnore(v)) {
            return;
        }
        target.clickMorePayMethod();
      }
    });
    target.clTeenager = Utils.findRequiredViewAsType(source, IdRes2.clTeenager, "field 'clTeenager'", ConstraintLayout.class);
    target.clPay = Utils.findRequiredViewAsType(source, IdRes2.clPay, "field 'clPay'", ConstraintLayout.class);
    target.btnTeenager = Utils.findRequiredViewAsType(source, IdRes2.btnTeenager, "field 'btnTeenager'", ScaleButton.class);
    // The close button is looked up only for its click handler, so no dialog field is set and
    // closeView is the only reference to it.
    view = Utils.findRequiredView(source, IdRes2.btn_close, "method 'closeBtn'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (ClickGuard.shouldIgnore(v)) {
            return;
        }
        target.closeBtn();
      }
    });
  }

  @Override
  public void unbind() {
    DPPayDialog target = this.target;
    // A second call throws rather than doing nothing, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvObjectName = null;
    target.tvPrice = null;
    target.llPayMethod = null;
    target.llPayMethodBottom = null;
    target.btnBuy = null;
    target.tvMorePayShow = null;
    target.tvMorePayHide = null;
    target.viewMorePayMethod = null;
    target.clTeenager = null;
    target.clPay = null;
    target.btnTeenager = null;

    // Removing the listeners keeps the anonymous handlers, which hold the dialog, from staying
    // attached to the views after unbinding.
    buyView.setOnClickListener(null);
    buyView = null;
    morePayMethodView.setOnClickListener(null);
    morePayMethodView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
