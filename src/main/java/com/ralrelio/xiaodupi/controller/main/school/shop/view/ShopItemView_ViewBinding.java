/*
 * ButterKnife binder for ShopItemView. The constructor assigns each bound field from the inflated
 * view tree and wires the background image's click to onViewClicked, and unbind releases those
 * references. ButterKnife.bind in ShopItemView finds and runs this constructor.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.MagicTextView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class ShopItemView_ViewBinding implements Unbinder {
  public ShopItemView target;

  public View bgView;

  public ShopItemView_ViewBinding(final ShopItemView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // inflated layout must contain all eight bound views.
    target.hotHorizontalList = Utils.findRequiredViewAsType(source, ViewIds2.hot_horizontal_list, "field 'hotHorizontalList'", RecyclerView.class);
    target.shopName = Utils.findRequiredViewAsType(source, ViewIds2.shop_name, "field 'shopName'", MagicTextView.class);
    target.descText = Utils.findRequiredViewAsType(source, ViewIds2.desc_text, "field 'descText'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, ViewIds2.avatar, "field 'avatar'", RoundedAvatarView.class);
    view = Utils.findRequiredView(source, ViewIds2.bg, "field 'bg' and method 'onViewClicked'");
    target.bg = Utils.castView(view, ViewIds2.bg, "field 'bg'", ImageView.class);
    // The bg view is kept so that unbind can remove its click listener.
    bgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // On top of the debounce in DebouncingOnClickListener, ClickGuard.isRepeatedClick can drop
        // a click before it reaches onViewClicked.
        if (ClickGuard.isRepeatedClick(clickedView)) {
          return;
        }
        target.onViewClicked(clickedView);
      }
    });
    target.emptyImg = Utils.findRequiredViewAsType(source, ViewIds2.empty_img, "field 'emptyImg'", ImageView.class);
    target.wrapLayout = Utils.findRequiredViewAsType(source, ViewIds2.wrap_layout, "field 'wrapLayout'", RelativeLayout.class);
    target.ivFriendDecorate = Utils.findRequiredViewAsType(source, ViewIds2.iv_friend_decorate, "field 'ivFriendDecorate'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShopItemView target = this.target;
    // A second unbind throws because target was cleared by the first one. target is cleared before
    // the fields, which marks the binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotHorizontalList = null;
    target.shopName = null;
    target.descText = null;
    target.avatar = null;
    target.bg = null;
    target.emptyImg = null;
    target.wrapLayout = null;
    target.ivFriendDecorate = null;

    bgView.setOnClickListener(null);
    bgView = null;
  }
}
