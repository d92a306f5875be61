/*
 * ButterKnife binder for CustomItemView. The constructor finds the image, root layout, check mark
 * and voice icon in source and assigns each to the target's field, failing if a view is missing or
 * of the wrong type. unbind nulls the stored target and then all four fields, and throws
 * IllegalStateException on a second call because the target is already gone.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class CustomItemView_ViewBinding implements Unbinder {
  public CustomItemView target;

  public CustomItemView_ViewBinding(CustomItemView target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, ViewIds2.image, "field 'imageView'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, ViewIds2.root_view, "field 'rootView'", RelativeLayout.class);
    target.checkStatusImg = Utils.findRequiredViewAsType(source, ViewIds2.check_status_img, "field 'checkStatusImg'", ImageView.class);
    target.voiceIV = Utils.findRequiredViewAsType(source, ViewIds2.voice_iv, "field 'voiceIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    CustomItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.rootView = null;
    target.checkStatusImg = null;
    target.voiceIV = null;
  }
}
