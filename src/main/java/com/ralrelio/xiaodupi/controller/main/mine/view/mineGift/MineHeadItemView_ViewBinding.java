/*
 * Assigns MineHeadItemView's three fields from the inflated layout and throws at bind time if any
 * view is absent or of the wrong type. No listeners are attached, so unbind only sets the fields
 * to null. Because target is cleared on the first call, a second unbind throws.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view.mineGift;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.DPGiftView.DPGiftView;

import unnamed.ViewIds;

public class MineHeadItemView_ViewBinding implements Unbinder {
  public MineHeadItemView target;

  public MineHeadItemView_ViewBinding(MineHeadItemView target, View source) {
    this.target = target;

    target.giftNumber = Utils.findRequiredViewAsType(source, ViewIds.gift_number, "field 'giftNumber'", XDPTextView.class);
    target.giftName = Utils.findRequiredViewAsType(source, ViewIds.gift_name, "field 'giftName'", XDPTextView.class);
    target.dpGiftView = Utils.findRequiredViewAsType(source, ViewIds.dp_gift_view, "field 'dpGiftView'", DPGiftView.class);
  }

  @Override
  public void unbind() {
    MineHeadItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftNumber = null;
    target.giftName = null;
    target.dpGiftView = null;
  }
}
