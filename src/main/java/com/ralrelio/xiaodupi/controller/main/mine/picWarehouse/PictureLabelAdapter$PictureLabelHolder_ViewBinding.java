/*
 * Finds the row's background container and title text in the source view and assigns them to the
 * holder's fields, failing if either view is missing or has the wrong type; unbind clears both
 * fields.
 */
package com.ralrelio.xiaodupi.controller.main.mine.picWarehouse;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class PictureLabelAdapter$PictureLabelHolder_ViewBinding implements Unbinder {
  public PictureLabelAdapter.PictureLabelHolder target;

  public PictureLabelAdapter$PictureLabelHolder_ViewBinding(PictureLabelAdapter.PictureLabelHolder target,
      View source) {
    this.target = target;

    target.background = Utils.findRequiredViewAsType(source, ViewIds2.background_img, "field 'background'", ConstraintLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, ViewIds2.title_text, "field 'titleText'", TextView.class);
  }

  @Override
  public void unbind() {
    PictureLabelAdapter.PictureLabelHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
    target.titleText = null;
  }
}
