/*
 * Binds the seven child views of a CollectionShopItem and routes clicks on its image and avatar to
 * onViewClicked. Both clickable views are kept in fields so unbind can remove their listeners
 * after nulling the item's fields. The listener objects capture the target, so detaching them ends
 * that reference.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class CollectionShopItem_ViewBinding implements Unbinder {
  public CollectionShopItem target;

  /**
   * Kept only so unbind can detach the click listener from this same view.
   */
  public View shopImgView;
  public View avatarView;

  public CollectionShopItem_ViewBinding(final CollectionShopItem target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split because the same view also gets a listener below.
    view = Utils.findRequiredView(source, ViewIds2.shop_img, "field 'shopImg' and method 'onViewClicked'");
    target.shopImg = Utils.castView(view, ViewIds2.shop_img, "field 'shopImg'", RoundedImageView.class);
    shopImgView = view;
    // ButterKnife's debouncing listener calls doClick. When ClickGuard.isFastClick reports true,
    // the method returns early and the item's handler is skipped for that click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        if(ClickGuard.isFastClick(clicked)) {
          return;
        }
        target.onViewClicked(clicked);
      }
    });
    // Same pattern as the image. The avatar passes itself as the clicked view, and onViewClicked
    // branches on its id.
    view = Utils.findRequiredView(source, ViewIds2.avatar, "field 'avatar' and method 'onViewClicked'");
    target.avatar = Utils.castView(view, ViewIds2.avatar, "field 'avatar'", RoundedAvatarView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        if(ClickGuard.isFastClick(clicked)) {
          return;
        }
        target.onViewClicked(clicked);
      }
    });
    target.shopName = Utils.findRequiredViewAsType(source, ViewIds2.shop_name, "field 'shopName'", TextView.class);
    target.avatarLayout = Utils.findRequiredViewAsType(source, ViewIds2.avatar_layout, "field 'avatarLayout'", RelativeLayout.class);
    target.coverCustomIV = Utils.findRequiredViewAsType(source, ViewIds2.iv_store_cover_custom, "field 'coverCustomIV'", ImageView.class);
    target.storeCoverRL = Utils.findRequiredViewAsType(source, ViewIds2.rl_store_cover, "field 'storeCoverRL'", RelativeLayout.class);
    target.rlStore = Utils.findRequiredViewAsType(source, ViewIds2.rl_store, "field 'rlStore'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CollectionShopItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopImg = null;
    target.avatar = null;
    target.shopName = null;
    target.avatarLayout = null;
    target.coverCustomIV = null;
    target.storeCoverRL = null;
    target.rlStore = null;

    // These listeners are removed only after the null check above, so a repeated unbind throws
    // before it reaches them.
    shopImgView.setOnClickListener(null);
    shopImgView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
  }
}
