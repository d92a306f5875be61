/*
 * Connects an OtherShopActivity's views to its fields and click methods, found under a given
 * source view. The constructor fills ten fields, four of them buttons or layouts whose clicks call
 * back into the activity. unbind reverses this: it nulls the fields and removes the listeners.
 * unbind works once per binding, and a second call throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.OtherShopHeader;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class OtherShopActivity_ViewBinding implements Unbinder {
  public OtherShopActivity target;

  /**
   * The clickable views are also kept here, so unbind can remove their listeners after the
   * target's fields are nulled. viewUserInfoLayout has no matching field on the target.
   */
  public View viewAllProductBtn;

  public View viewBtnCollect;

  public View viewBtnRecommend;

  public View viewUserInfoLayout;

  public OtherShopActivity_ViewBinding(final OtherShopActivity target, View source) {
    this.target = target;

    View view;
    target.productList = Utils.findRequiredViewAsType(source, ViewIds2.product_list, "field 'productList'", RecyclerView.class);
    target.recommendProductList = Utils.findRequiredViewAsType(source, ViewIds2.recommend_product_list, "field 'recommendProductList'", RecyclerView.class);
    // This view is both a field and a click target, so it is looked up once and then cast. The
    // description names both the field and the method, so a failed lookup reports both.
    view = Utils.findRequiredView(source, ViewIds2.all_product_btn, "field 'allProductBtn' and method 'clickAllProduct'");
    target.allProductBtn = Utils.castView(view, ViewIds2.all_product_btn, "field 'allProductBtn'", ScaleButton.class);
    viewAllProductBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // A click is dropped when ClickGuard.isFastClick returns true. This check comes on top of
        // the debouncing that the listener base class already does.
        if (ClickGuard.isFastClick(v)) return;
        target.clickAllProduct();
      }
    });
    target.noProductText = Utils.findRequiredViewAsType(source, ViewIds2.no_product_text, "field 'noProductText'", TextView.class);
    target.noRecommendProductText = Utils.findRequiredViewAsType(source, ViewIds2.no_recommend_product_text, "field 'noRecommendProductText'", TextView.class);
    target.otherShopHeader = Utils.findRequiredViewAsType(source, ViewIds2.view_other_shop_header, "field 'otherShopHeader'", OtherShopHeader.class);
    target.scrollView = Utils.findRequiredViewAsType(source, ViewIds2.scroll_view, "field 'scrollView'", ScrollView.class);
    target.rlMoreOption = Utils.findRequiredViewAsType(source, ViewIds2.rl_gengduo, "field 'rlMoreOption'", RelativeLayout.class);
    view = Utils.findRequiredView(source, ViewIds2.btn_collect, "field 'btnCollect' and method 'changeFavoriteState'");
    target.btnCollect = Utils.castView(view, ViewIds2.btn_collect, "field 'btnCollect'", ScaleButton.class);
    viewBtnCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (ClickGuard.isFastClick(v)) return;
        target.changeFavoriteState();
      }
    });
    view = Utils.findRequiredView(source, ViewIds2.btn_recommend, "field 'btnRecommend' and method 'clickRecommend'");
    target.btnRecommend = Utils.castView(view, ViewIds2.btn_recommend, "field 'btnRecommend'", ScaleButton.class);
    viewBtnRecommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (ClickGuard.isFastClick(v)) return;
        target.clickRecommend();
      }
    });
    // The user info layout only gets a click handler and is never stored on the target, so only
    // viewUserInfoLayout refers to it.
    view = Utils.findRequiredView(source, ViewIds2.user_info_layout, "method 'clickUserLayout'");
    viewUserInfoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (ClickGuard.isFastClick(v)) return;
        target.clickUserLayout();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target is nulled before the fields are cleared.
    // That makes this.target the marker for an unbind that has already run.
    OtherShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productList = null;
    target.recommendProductList = null;
    target.allProductBtn = null;
    target.noProductText = null;
    target.noRecommendProductText = null;
    target.otherShopHeader = null;
    target.scrollView = null;
    target.rlMoreOption = null;
    target.btnCollect = null;
    target.btnRecommend = null;

    // Listeners are removed through the saved views because the target's fields are already null.
    // Each anonymous listener holds a reference to the activity.
    viewAllProductBtn.setOnClickListener(null);
    viewAllProductBtn = null;
    viewBtnCollect.setOnClickListener(null);
    viewBtnCollect = null;
    viewBtnRecommend.setOnClickListener(null);
    viewBtnRecommend = null;
    viewUserInfoLayout.setOnClickListener(null);
    viewUserInfoLayout = null;
  }
}
