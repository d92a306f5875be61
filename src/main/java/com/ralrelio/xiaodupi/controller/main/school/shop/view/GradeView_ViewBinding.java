/*
 * Resolves the six child views of a GradeView from a source view into its public fields, and nulls
 * all of them on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class GradeView_ViewBinding implements Unbinder {
  public GradeView target;

  public GradeView_ViewBinding(GradeView target, View source) {
    this.target = target;

    // Each required lookup throws if the id is not found or the view is not the requested class,
    // and the quoted string names the field.
    target.rootView = Utils.findRequiredViewAsType(source, ViewIds2.root_view, "field 'rootView'", RelativeLayout.class);
    target.progressImg = Utils.findRequiredViewAsType(source, ViewIds2.progress_img, "field 'progressImg'", ImageView.class);
    target.goodImg = Utils.findRequiredViewAsType(source, ViewIds2.good_img, "field 'goodImg'", ImageView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, ViewIds2.progress_layout, "field 'progressLayout'", RelativeLayout.class);
    target.gradeText = Utils.findRequiredViewAsType(source, ViewIds2.grade_text, "field 'gradeText'", TextView.class);
    target.wholeLayout = Utils.findRequiredViewAsType(source, ViewIds2.whole_layout, "field 'wholeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GradeView target = this.target;
    // After an unbind, target is null, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.progressImg = null;
    target.goodImg = null;
    target.progressLayout = null;
    target.gradeText = null;
    target.wholeLayout = null;
  }
}
