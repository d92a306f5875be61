/*
 * ButterKnife binding for VipNameView. The constructor finds four child views by id inside source
 * and assigns them to the target's fields. unbind clears those fields and can only succeed once.
 */
package com.ralrelio.xiaodupi.view.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.ColorfulTextView;

import unnamed.ViewIds2;

public class VipNameView_ViewBinding implements Unbinder {
  public VipNameView target;

  public VipNameView_ViewBinding(VipNameView target, View source) {
    this.target = target;

    // If a view is missing or has the wrong type, this throws, and the quoted description appears
    // in the error message.
    target.vipImg = Utils.findRequiredViewAsType(source, ViewIds2.vip_img, "field 'vipImg'", ImageView.class);
    target.genderLogo = Utils.findRequiredViewAsType(source, ViewIds2.iv_gender_logo, "field 'genderLogo'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, ViewIds2.user_name, "field 'userName'", ColorfulTextView.class);
    target.viewStar = Utils.findRequiredView(source, ViewIds2.viewStar, "field 'viewStar'");
  }

  @Override
  public void unbind() {
    VipNameView target = this.target;
    // target is nulled just below, so a second unbind call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vipImg = null;
    target.genderLogo = null;
    target.userName = null;
    target.viewStar = null;
  }
}
