/*
 * Binds nicknameUpdateView on a PhotoNicknameUpdateItemView after PhotoBaseItemView_ViewBinding
 * binds the base fields. unbind clears it again before the parent clears its own fields.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoItemView;

import android.view.View;

import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.controller.main.photo.contentView.NicknameUpdateView;

import unnamed.ViewIds2;

public class PhotoNicknameUpdateItemView_ViewBinding extends PhotoBaseItemView_ViewBinding {
  public PhotoNicknameUpdateItemView target26;

  public PhotoNicknameUpdateItemView_ViewBinding(PhotoNicknameUpdateItemView target,
      View source) {
    super(target, source);

    this.target26 = target;

    target.nicknameUpdateView = Utils.findRequiredViewAsType(source, ViewIds2.view_nick_name_update, "field 'nicknameUpdateView'", NicknameUpdateView.class);
  }

  @Override
  public void unbind() {
    PhotoNicknameUpdateItemView target = this.target26;
    // target26 is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target26 = null;

    target.nicknameUpdateView = null;

    super.unbind();
  }
}
