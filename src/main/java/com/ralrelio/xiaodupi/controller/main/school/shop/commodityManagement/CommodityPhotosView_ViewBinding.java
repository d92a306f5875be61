/*
 * Connects CommodityPhotosView's public view fields to the views in its inflated layout, and later
 * clears them. The constructor looks up each view by resource id and stores it on the target.
 * unbind drops every reference and refuses to run a second time.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;

import unnamed.ViewIds2;

public class CommodityPhotosView_ViewBinding implements Unbinder {
  public CommodityPhotosView target;

  public CommodityPhotosView_ViewBinding(CommodityPhotosView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is absent or has the wrong class; the quoted field
    // name is used only in that error message.
    target.photoRoundImg = Utils.findRequiredViewAsType(source, ViewIds2.riv_photo, "field 'photoRoundImg'", RoundedImageView.class);
    target.markCoverImg = Utils.findRequiredViewAsType(source, ViewIds2.iv_commodity_add_mark_cover, "field 'markCoverImg'", ImageView.class);
    target.deleteImg = Utils.findRequiredViewAsType(source, ViewIds2.iv_commodity_edit_delete, "field 'deleteImg'", ImageView.class);
    target.coverBackgroundRv = Utils.findRequiredViewAsType(source, ViewIds2.rl_commodity_add_bac_cover, "field 'coverBackgroundRv'", RelativeLayout.class);
    target.rl_photos = Utils.findRequiredViewAsType(source, ViewIds2.rl_photos, "field 'rl_photos'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommodityPhotosView target = this.target;
    // this.target is cleared before the fields, so a second unbind throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoRoundImg = null;
    target.markCoverImg = null;
    target.deleteImg = null;
    target.coverBackgroundRv = null;
    target.rl_photos = null;
  }
}
