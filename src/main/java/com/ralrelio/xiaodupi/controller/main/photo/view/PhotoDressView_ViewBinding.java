/*
 * ButterKnife binding for PhotoDressView. The constructor looks up the picture, both handles, the
 * name label and the sticker layout by id under the source view and assigns them to the target.
 * unbind sets those fields back to null.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.MagicTextView;

import unnamed.ViewIds2;

public class PhotoDressView_ViewBinding implements Unbinder {
  public PhotoDressView target;

  public PhotoDressView_ViewBinding(PhotoDressView target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the view is missing or has a different type, so
    // the layout must contain all five ids.
    target.ivPicture = Utils.findRequiredViewAsType(source, ViewIds2.iv, "field 'ivPicture'", ImageView.class);
    target.ivRotate = Utils.findRequiredViewAsType(source, ViewIds2.iv_rotate, "field 'ivRotate'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, ViewIds2.iv_delete, "field 'ivDelete'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, ViewIds2.user_name, "field 'userName'", MagicTextView.class);
    target.stickerLayout = Utils.findRequiredViewAsType(source, ViewIds2.sticker_layout, "field 'stickerLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PhotoDressView target = this.target;
    // Target is nulled before the fields are cleared, so a second unbind throws rather than
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPicture = null;
    target.ivRotate = null;
    target.ivDelete = null;
    target.userName = null;
    target.stickerLayout = null;
  }
}
