/*
 * Connects the activity's annotated fields to views found under the given source view and routes
 * right_btn taps to clickRule, and unbind undoes all of this. Each lookup is required, so a layout
 * without one of these ids fails here in the constructor rather than at first use.
 */
package com.ralrelio.xiaodupi.controller.main.school.XdpCoin;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class XDPCoinMineActivity_ViewBinding implements Unbinder {
  public XDPCoinMineActivity target;

  public View clickRuleView;

  public XDPCoinMineActivity_ViewBinding(XDPCoinMineActivity target, View source) {
    this.target = target;

    target.rgTab = Utils.findRequiredViewAsType(source, ViewIds2.rg_tab, "field 'rgTab'", RadioGroup.class);
    target.rbBudget = Utils.findRequiredViewAsType(source, ViewIds2.rb_budget, "field 'rbBudget'", RadioButton.class);
    target.rbRecord = Utils.findRequiredViewAsType(source, ViewIds2.rb_record, "field 'rbRecord'", RadioButton.class);
    target.coinText = Utils.findRequiredViewAsType(source, ViewIds2.coin_text, "field 'coinText'", TextView.class);
    View view = Utils.findRequiredView(source, ViewIds2.right_btn, "method 'clickRule'");
    clickRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Taps are filtered twice, first by the debouncing base listener and then by ClickGuard,
        // which skips clickRule when it reports a fast click.
        if (ClickGuard.isFastClick(p0))return;

        target.clickRule();
      }
    });
  }

  @Override
  public void unbind() {
    XDPCoinMineActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgTab = null;
    target.rbBudget = null;
    target.rbRecord = null;
    target.coinText = null;

    clickRuleView.setOnClickListener(null);
    clickRuleView = null;
  }
}
