/*
 * Connects PhotoTipUserActivity's annotated fields to views in its inflated layout and routes taps
 * on the avatar to clickRoundedUserHead. The constructor looks up each view by id and fails if one
 * is missing or has the wrong type. unbind reverses this by clearing the fields and the listener,
 * and it may be called only once.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;
import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.PtrClassicFrameLayout;
import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.loadmore.GridViewWithHeaderAndFooter;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class PhotoTipUserActivity_ViewBinding implements Unbinder {
  public PhotoTipUserActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's field has already been
   * nulled.
   */
  public View headView;

  public PhotoTipUserActivity_ViewBinding(final PhotoTipUserActivity target, View source) {
    this.target = target;

    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, ViewIds2.test_grid_view_frame, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, ViewIds2.test_grid_view, "field 'gridView'", GridViewWithHeaderAndFooter.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, ViewIds2.title_img, "field 'ivTitle'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, ViewIds2.rounded_user_head, "field 'roundedAvatarView' and method 'clickRoundedUserHead'");
    target.roundedAvatarView = Utils.castView(view, ViewIds2.rounded_user_head, "field 'roundedAvatarView'", RoundedAvatarView.class);
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A tap that ClickGuard reports as coming too fast after the previous one is dropped, on
        // top of the debouncing the listener base class already does.
        if (ClickGuard.isFastClick(p0)) {
          return;
        }
        target.clickRoundedUserHead();
      }
    });
      target.tvName = Utils.findRequiredViewAsType(source, ViewIds2.tv_name, "field 'tvName'", VipNameView.class);
    target.tvTipNumver = Utils.findRequiredViewAsType(source, ViewIds2.tv_tip_number, "field 'tvTipNumver'", TextView.class);
    target.tvTipGold = Utils.findRequiredViewAsType(source, ViewIds2.tv_tip_gold, "field 'tvTipGold'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoTipUserActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrClassicFrameLayout = null;
    target.gridView = null;
    target.ivTitle = null;
    target.roundedAvatarView = null;
    target.tvName = null;
    target.tvTipNumver = null;
    target.tvTipGold = null;

    // The listener captures the activity, so it is removed to stop the view from holding onto it.
    headView.setOnClickListener(null);
    headView = null;
  }
}
