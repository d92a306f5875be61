package com.ralrelio.xiaodupi.controller.main.photo.contentView;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.controller.main.mine.view.SignatureView;

import unnamed.ViewIds2;

public class SignatureUpdateView_ViewBinding implements Unbinder {
  public SignatureUpdateView target;

  public SignatureUpdateView_ViewBinding(SignatureUpdateView target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view is not a SignatureView, so after a successful
    // bind setData always has a view to forward to.
    target.signatureView = Utils.findRequiredViewAsType(source, ViewIds2.signature_view_update, "field 'signatureView'", SignatureView.class);
  }

  @Override
  public void unbind() {
    SignatureUpdateView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of repeating the cleanup.
    this.target = null;

    target.signatureView = null;
  }
}
