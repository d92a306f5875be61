/*
 * Binds signatureUpdateView on a PhotoSignatureUpdateItemView after PhotoBaseItemView_ViewBinding
 * binds the base fields. unbind clears it first and then lets the parent clear its own fields.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoItemView;

import android.view.View;

import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.controller.main.photo.contentView.SignatureUpdateView;

import unnamed.ViewIds2;

public class PhotoSignatureUpdateItemView_ViewBinding extends PhotoBaseItemView_ViewBinding {
  public PhotoSignatureUpdateItemView target28;

  public PhotoSignatureUpdateItemView_ViewBinding(PhotoSignatureUpdateItemView target,
      View source) {
    super(target, source);

    this.target28 = target;

    target.signatureUpdateView = Utils.findRequiredViewAsType(source, ViewIds2.view_signature_update, "field 'signatureUpdateView'", SignatureUpdateView.class);
  }

  @Override
  public void unbind() {
    PhotoSignatureUpdateItemView target = this.target28;
    // target28 is nulled on the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target28 = null;

    target.signatureUpdateView = null;

    super.unbind();
  }
}
