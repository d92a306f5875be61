/*
 * Looks up the shop header's views in the source view, casts each to its expected type and stores
 * it in the matching OtherShopHeader field. It also wires the emotion store layout's clicks to the
 * header's clickEmotionStore. Every lookup happens in the constructor, so a missing or wrongly
 * typed view fails at bind time rather than later at use. unbind reverses the work: it nulls each
 * field it set and detaches the one click listener, and it can run only once per binding.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;
import com.ralrelio.xiaodupi.view.widget.mine.RoundImageView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class OtherShopHeader_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a non-null value means the bindings are still live.
   */
  public OtherShopHeader target;

  /**
   * Kept only so unbind can detach the click listener it installed, separately from the header's
   * own field, which unbind nulls.
   */
  public View emotionStoreLayoutView;

  public OtherShopHeader_ViewBinding(final OtherShopHeader target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class; the
    // quoted string names the field in that error message.
    target.avatarView = Utils.findRequiredViewAsType(source, ViewIds2.avatar, "field 'avatarView'", RoundedAvatarView.class);
    target.nickName = Utils.findRequiredViewAsType(source, ViewIds2.nick_name, "field 'nickName'", VipNameView.class);
    target.vipText = Utils.findRequiredViewAsType(source, ViewIds2.vip_text, "field 'vipText'", XDPTextView.class);
    target.tvShopLevel = Utils.findRequiredViewAsType(source, ViewIds2.tv_shop_level, "field 'tvShopLevel'", XDPTextView.class);
    target.shopDescription = Utils.findRequiredViewAsType(source, ViewIds2.shop_deco, "field 'shopDescription'", XDPTextView.class);
    target.banner = Utils.findRequiredViewAsType(source, ViewIds2.banner, "field 'banner'", PercentRelativeLayout.class);
    target.shopNameText = Utils.findRequiredViewAsType(source, ViewIds2.shop_name, "field 'shopNameText'", XDPTextView.class);
    target.viewShopGrade = Utils.findRequiredViewAsType(source, ViewIds2.view_shop_grade, "field 'viewShopGrade'", GradeView.class);
    target.ivFriendDecorate = Utils.findRequiredViewAsType(source, ViewIds2.iv_friend_decorate, "field 'ivFriendDecorate'", ImageView.class);
    // Fetched as a plain View first because the same view serves both the field and the click
    // handler, hence the combined wording in the error text.
    view = Utils.findRequiredView(source, ViewIds2.emotion_store_layout, "field 'emotionStoreLayout' and method 'clickEmotionStore'");
    target.emotionStoreLayout = Utils.castView(view, ViewIds2.emotion_store_layout, "field 'emotionStoreLayout'", RelativeLayout.class);
    emotionStoreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // A click that ClickGuard.isFastClick flags returns here, so clickEmotionStore runs only
        // for clicks that pass both this check and the DebouncingOnClickListener debounce.
        if (ClickGuard.isFastClick(v)){
         return;
        }
        target.clickEmotionStore();
      }
    });
    target.emotionShopIV = Utils.findRequiredViewAsType(source, ViewIds2.iv_shop, "field 'emotionShopIV'", RoundImageView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, ViewIds2.tv_name, "field 'nameTV'", TextView.class);
    target.introduceTV = Utils.findRequiredViewAsType(source, ViewIds2.tv_introduce, "field 'introduceTV'", TextView.class);
  }

  @Override
  public void unbind() {
    OtherShopHeader target = this.target;
    // A second unbind call throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.nickName = null;
    target.vipText = null;
    target.tvShopLevel = null;
    target.shopDescription = null;
    target.banner = null;
    target.shopNameText = null;
    target.viewShopGrade = null;
    target.ivFriendDecorate = null;
    target.emotionStoreLayout = null;
    target.emotionShopIV = null;
    target.nameTV = null;
    target.introduceTV = null;

    // Removing the listener drops the anonymous class's reference to the header, so the listener
    // no longer holds it after unbind.
    emotionStoreLayoutView.setOnClickListener(null);
    emotionStoreLayoutView = null;
  }
}
