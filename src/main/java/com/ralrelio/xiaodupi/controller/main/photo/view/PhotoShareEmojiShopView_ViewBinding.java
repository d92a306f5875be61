/*
 * Binds the three views of PhotoShareEmojiShopView by id and clears them again in unbind. Each
 * lookup throws with the field name in its message if the view is missing or has the wrong type.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class PhotoShareEmojiShopView_ViewBinding implements Unbinder {
  public PhotoShareEmojiShopView target;

  public PhotoShareEmojiShopView_ViewBinding(PhotoShareEmojiShopView target, View source) {
    this.target = target;

    target.ivShop = Utils.findRequiredViewAsType(source, ViewIds2.iv_shop, "field 'ivShop'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, ViewIds2.tv_name, "field 'tvName'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, ViewIds2.tv_introduce, "field 'tvIntroduce'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoShareEmojiShopView target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShop = null;
    target.tvName = null;
    target.tvIntroduce = null;
  }
}
