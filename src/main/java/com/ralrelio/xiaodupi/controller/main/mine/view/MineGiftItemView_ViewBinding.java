/*
 * Fills MineGiftItemView's count label and gift view from a source view by id, throwing if either
 * is absent or has another type, and nulls both on unbind. Because unbind clears target first,
 * calling it twice throws "Bindings already cleared."
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.DPGiftView.DPGiftView;

import unnamed.ViewIds2;

public class MineGiftItemView_ViewBinding implements Unbinder {
  public MineGiftItemView target;

  public MineGiftItemView_ViewBinding(MineGiftItemView target, View source) {
    this.target = target;

    target.GiftCountText = Utils.findRequiredViewAsType(source, ViewIds2.gift_count_text, "field 'GiftCountText'", TextView.class);
    target.dpGiftView = Utils.findRequiredViewAsType(source, ViewIds2.dp_gift_view, "field 'dpGiftView'", DPGiftView.class);
  }

  @Override
  public void unbind() {
    MineGiftItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.GiftCountText = null;
    target.dpGiftView = null;
  }
}
