/*
 * Looks up the four views of one price row in the buy dialog's list and stores them on its view
 * holder. unbind clears them again, and a second unbind throws because target is already null.
 */
package com.ralrelio.xiaodupi.controller.main.school.prizeDraw.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.ViewIds2;

public class PrizeDrawBuyDialog$DrawItemListAdapter$DrawItemViewHolder_ViewBinding implements Unbinder {
  public PrizeDrawBuyDialog.DrawItemListAdapter.DrawItemViewHolder target;

  public PrizeDrawBuyDialog$DrawItemListAdapter$DrawItemViewHolder_ViewBinding(PrizeDrawBuyDialog.DrawItemListAdapter.DrawItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing from the row layout, so a
    // layout mismatch shows up at bind time.
    target.viewItemBg = Utils.findRequiredView(source, ViewIds2.view_item_bg, "field 'viewItemBg'");
    target.ivImage = Utils.findRequiredViewAsType(source, ViewIds2.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, ViewIds2.tv_title, "field 'tvTitle'", TextView.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, ViewIds2.btn_buy, "field 'btnBuy'", ScaleButton.class);
  }

  @Override
  public void unbind() {
    PrizeDrawBuyDialog.DrawItemListAdapter.DrawItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewItemBg = null;
    target.ivImage = null;
    target.tvTitle = null;
    target.btnBuy = null;
  }
}
