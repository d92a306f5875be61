/*
 * Binder that looks up each child of a CosplayItemView by id, casts it to the field's type and
 * stores it. unbind nulls those five fields and clears the target.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.ViewIds2;

public class CosplayItemView_ViewBinding implements Unbinder {
  public CosplayItemView target;

  public CosplayItemView_ViewBinding(CosplayItemView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the id is missing or the view
    // has another type. The inflated layout must therefore contain all five ids.
    target.userHead = Utils.findRequiredViewAsType(source, ViewIds2.rounded_user_head, "field 'userHead'", RoundedAvatarView.class);
    target.scoreText = Utils.findRequiredViewAsType(source, ViewIds2.score_text, "field 'scoreText'", XDPTextView.class);
    target.orderNumText = Utils.findRequiredViewAsType(source, ViewIds2.order_num_text, "field 'orderNumText'", XDPTextView.class);
    target.contentImg = Utils.findRequiredViewAsType(source, ViewIds2.content_img, "field 'contentImg'", RoundedImageView.class);
    target.scoreLayout = Utils.findRequiredViewAsType(source, ViewIds2.score_layout, "field 'scoreLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CosplayItemView target = this.target;
    // unbind may run only once. A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHead = null;
    target.scoreText = null;
    target.orderNumText = null;
    target.contentImg = null;
    target.scoreLayout = null;
  }
}
