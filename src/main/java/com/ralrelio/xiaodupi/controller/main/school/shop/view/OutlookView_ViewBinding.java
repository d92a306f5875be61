/*
 * Binds the five child views of an OutlookView into its public fields by id and expected type, and
 * unbind nulls them again. No click listeners are set here. Every lookup is required, so a layout
 * missing any of these ids makes the constructor throw.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;

import unnamed.ViewIds2;

public class OutlookView_ViewBinding implements Unbinder {
  public OutlookView target;

  public OutlookView_ViewBinding(OutlookView target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, ViewIds2.image, "field 'image'", ImageView.class);
    target.choosedImg = Utils.findRequiredViewAsType(source, ViewIds2.choose_img, "field 'choosedImg'", ImageView.class);
    target.storeCoverDiyImg = Utils.findRequiredViewAsType(source, ViewIds2.iv_store_cover_diy, "field 'storeCoverDiyImg'", ImageView.class);
    target.outLookBacRL = Utils.findRequiredViewAsType(source, ViewIds2.rl_outlook_bac, "field 'outLookBacRL'", RelativeLayout.class);
    target.outLookBacIV = Utils.findRequiredViewAsType(source, ViewIds2.iv_outlook_bac, "field 'outLookBacIV'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    OutlookView target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.choosedImg = null;
    target.storeCoverDiyImg = null;
    target.outLookBacRL = null;
    target.outLookBacIV = null;
  }
}
