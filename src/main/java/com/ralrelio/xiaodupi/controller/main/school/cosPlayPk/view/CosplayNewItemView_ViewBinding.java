/*
 * Binder for CosplayNewItemView. It resolves six children by id, including the custom
 * CosplayItemContentView and the content layout, and unbind clears exactly those six fields.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.ViewIds2;

public class CosplayNewItemView_ViewBinding implements Unbinder {
  public CosplayNewItemView target;

  public CosplayNewItemView_ViewBinding(CosplayNewItemView target, View source) {
    this.target = target;

    target.userHead = Utils.findRequiredViewAsType(source, ViewIds2.rounded_user_head, "field 'userHead'", RoundedAvatarView.class);
    target.scoreText = Utils.findRequiredViewAsType(source, ViewIds2.score_text, "field 'scoreText'", XDPTextView.class);
    target.orderNumText = Utils.findRequiredViewAsType(source, ViewIds2.order_num_text, "field 'orderNumText'", XDPTextView.class);
    // content_img must be a CosplayItemContentView in the inflated layout. Any other view type
    // makes findRequiredViewAsType throw.
    target.contentImg = Utils.findRequiredViewAsType(source, ViewIds2.content_img, "field 'contentImg'", CosplayItemContentView.class);
    target.scoreLayout = Utils.findRequiredViewAsType(source, ViewIds2.score_layout, "field 'scoreLayout'", RelativeLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, ViewIds2.content_layout, "field 'contentLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CosplayNewItemView target = this.target;
    // Guards against a second unbind. After this line the binder holds no reference to the row.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHead = null;
    target.scoreText = null;
    target.orderNumText = null;
    target.contentImg = null;
    target.scoreLayout = null;
    target.contentLayout = null;
  }
}
