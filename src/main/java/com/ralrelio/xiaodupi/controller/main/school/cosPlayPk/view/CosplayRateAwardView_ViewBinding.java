/*
 * Binder for CosplayRateAwardView. It resolves the lucky bag, both counters and the countdown by
 * id, and wires the bag's click to showAward. unbind clears the fields and detaches that click
 * listener.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.widget.TimerTextView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class CosplayRateAwardView_ViewBinding implements Unbinder {
  public CosplayRateAwardView target;

  public View luckBagView;

  public CosplayRateAwardView_ViewBinding(CosplayRateAwardView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, ViewIds2.luck_bag, "field 'luckBag' and method 'showAward'");
    target.luckBag = Utils.castView(view, ViewIds2.luck_bag, "field 'luckBag'", ImageView.class);
    // The bag view is kept in its own field so that unbind can remove its click listener after the
    // target's fields are nulled.
    luckBagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Two filters apply: ButterKnife's debouncing listener drops rapid repeat clicks, and
        // ClickGuard.isDoubleClick can skip this click as well.
        if (ClickGuard.isDoubleClick(v)) return;
        target.showAward();
      }
    });
    target.awardTimes = Utils.findRequiredViewAsType(source, ViewIds2.award_times, "field 'awardTimes'", XDPTextView.class);
    target.hpTimes = Utils.findRequiredViewAsType(source, ViewIds2.hp_times, "field 'hpTimes'", XDPTextView.class);
    target.hpCountDown = Utils.findRequiredViewAsType(source, ViewIds2.hp_count_down, "field 'hpCountDown'", TimerTextView.class);
  }

  @Override
  public void unbind() {
    CosplayRateAwardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.luckBag = null;
    target.awardTimes = null;
    target.hpTimes = null;
    target.hpCountDown = null;

    // Detaching the listener stops further taps from reaching showAward on the unbound view.
    luckBagView.setOnClickListener(null);
    luckBagView = null;
  }
}
