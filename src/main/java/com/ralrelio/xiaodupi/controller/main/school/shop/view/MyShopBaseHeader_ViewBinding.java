/*
 * ButterKnife binding for MyShopBaseHeader: the constructor looks up each annotated view by id in
 * source and assigns it to the target's field, and unbind releases the target and nulls those
 * fields again. The two subclass bindings extend this class and run this constructor first, so the
 * shared fields are filled before their own. A binding is single-use: once unbind has run, a
 * second call throws.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.ViewIds2;

public class MyShopBaseHeader_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null as its already-cleared marker.
   */
  public MyShopBaseHeader target;

  public MyShopBaseHeader_ViewBinding(MyShopBaseHeader target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is missing from source or the view is not
    // of the given class, naming the quoted field in the message. A layout used by either subclass
    // must therefore contain all fifteen ids.
    target.rlIncome = Utils.findRequiredViewAsType(source, ViewIds2.rl_income, "field 'rlIncome'", RelativeLayout.class);
    target.llOnShopCredit = Utils.findRequiredViewAsType(source, ViewIds2.ll_on_shop_credit, "field 'llOnShopCredit'", LinearLayout.class);
    target.viewShopCreditGrade = Utils.findRequiredViewAsType(source, ViewIds2.view_shop_credit_grade, "field 'viewShopCreditGrade'", GradeView.class);
    target.rlShopCredit = Utils.findRequiredViewAsType(source, ViewIds2.rl_shop_credit, "field 'rlShopCredit'", RelativeLayout.class);
    target.viewMyCreditGrade = Utils.findRequiredViewAsType(source, ViewIds2.view_my_credit_grade, "field 'viewMyCreditGrade'", GradeView.class);
    target.createShopBtn = Utils.findRequiredViewAsType(source, ViewIds2.create_shop_btn, "field 'createShopBtn'", ScaleButton.class);
    target.tvNewShopProvision = Utils.findRequiredViewAsType(source, ViewIds2.tv_new_shop_provision, "field 'tvNewShopProvision'", XDPTextView.class);
    target.comeInText = Utils.findRequiredViewAsType(source, ViewIds2.come_in_text, "field 'comeInText'", TextView.class);
    target.tvCreateShopGold = Utils.findRequiredViewAsType(source, ViewIds2.tv_create_shop_gold, "field 'tvCreateShopGold'", TextView.class);
    target.storeCoverCustomIV = Utils.findRequiredViewAsType(source, ViewIds2.iv_store_cover_custom, "field 'storeCoverCustomIV'", ImageView.class);
    target.shopOutlookImg = Utils.findRequiredViewAsType(source, ViewIds2.shop_outlook_img, "field 'shopOutlookImg'", RoundedImageView.class);
    target.tvShopCreditLevel = Utils.findRequiredViewAsType(source, ViewIds2.tv_shop_credit_level, "field 'tvShopCreditLevel'", TextView.class);
    target.tvMyCreditLevel = Utils.findRequiredViewAsType(source, ViewIds2.tv_my_credit_level, "field 'tvMyCreditLevel'", TextView.class);
    // editShopView is declared as a plain View, so only its presence is checked, not its type.
    target.editShopView = Utils.findRequiredView(source, ViewIds2.edit_shop_view, "field 'editShopView'");
    target.shopOutlookLayout = Utils.findRequiredViewAsType(source, ViewIds2.shop_outlook_layout, "field 'shopOutlookLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The reference is cleared before the fields, so a repeated call hits the null check and
    // throws instead of clearing again.
    MyShopBaseHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlIncome = null;
    target.llOnShopCredit = null;
    target.viewShopCreditGrade = null;
    target.rlShopCredit = null;
    target.viewMyCreditGrade = null;
    target.createShopBtn = null;
    target.tvNewShopProvision = null;
    target.comeInText = null;
    target.tvCreateShopGold = null;
    target.storeCoverCustomIV = null;
    target.shopOutlookImg = null;
    target.tvShopCreditLevel = null;
    target.tvMyCreditLevel = null;
    target.editShopView = null;
    target.shopOutlookLayout = null;
  }
}
