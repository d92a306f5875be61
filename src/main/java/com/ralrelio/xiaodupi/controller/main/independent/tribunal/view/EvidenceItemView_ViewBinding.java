/*
 * Binds an EvidenceItemView's image and delete icon from source and routes clicks on the icon to
 * clickDelete. unbind clears the fields and removes the listener, and it fails if called a second
 * time.
 */
package com.ralrelio.xiaodupi.controller.main.independent.tribunal.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class EvidenceItemView_ViewBinding implements Unbinder {
  public EvidenceItemView target;

  public View deleteView;

  public EvidenceItemView_ViewBinding(final EvidenceItemView target, View source) {
    this.target = target;

    View view;
    target.roundedImageView = Utils.findRequiredViewAsType(source, ViewIds2.riv_evidence_item, "field 'roundedImageView'", RoundedImageView.class);
    // The delete icon is both a field and a click target, so one lookup feeds the typed field and
    // the listener.
    view = Utils.findRequiredView(source, ViewIds2.iv_delete_evidence, "field 'deleteIv' and method 'clickDelete'");
    target.deleteIv = Utils.castView(view, ViewIds2.iv_delete_evidence, "field 'deleteIv'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Clicks that ClickGuard reports as too fast are ignored, on top of the debouncing the
        // listener class already does.
        if (ClickGuard.isFastClick(p0))
          return;
        target.clickDelete();
      }
    });
  }

  @Override
  public void unbind() {
    EvidenceItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roundedImageView = null;
    target.deleteIv = null;

    // deleteView still holds the clicked view after target.deleteIv was nulled above, so the
    // listener is removed through it.
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
