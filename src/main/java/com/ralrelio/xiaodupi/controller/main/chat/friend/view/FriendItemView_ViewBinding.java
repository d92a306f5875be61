/*
 * Resolves the nine @BindView fields of a FriendItemView from its inflated view tree and clears
 * them on unbind. Each lookup throws IllegalStateException naming the field if the id is absent or
 * the view found has another type. A layout edit that drops or retypes one of these views
 * therefore fails at bind time rather than on first use.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.ViewIds;

public class FriendItemView_ViewBinding implements Unbinder {
  public FriendItemView target;

  public FriendItemView_ViewBinding(FriendItemView target, View source) {
    this.target = target;

    target.roundedAvatarView = Utils.findRequiredViewAsType(source, ViewIds.rounded_user_head, "field 'roundedAvatarView'", RoundedAvatarView.class);
    target.titleText = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'titleText'", VipNameView.class);
    target.subTitleSecond = Utils.findRequiredViewAsType(source, ViewIds.sub_title_second, "field 'subTitleSecond'", TextView.class);
    // separateLine is a plain View, so it needs no cast and uses findRequiredView instead of the
    // typed lookup.
    target.separateLine = Utils.findRequiredView(source, ViewIds.separate_line, "field 'separateLine'");
    target.btn = Utils.findRequiredViewAsType(source, ViewIds.btn, "field 'btn'", ScaleButton.class);
    target.chartArrow = Utils.findRequiredViewAsType(source, ViewIds.chart_arrow, "field 'chartArrow'", ImageView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, ViewIds.swipe_layout, "field 'swipeLayout'", SwipeMenuLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, ViewIds.btn_delete, "field 'btnDelete'", ImageButton.class);
    target.wrapLayout = Utils.findRequiredViewAsType(source, ViewIds.wrap_layout, "field 'wrapLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FriendItemView target = this.target;
    // Unbinding twice is treated as a usage error. The binding drops its own target reference
    // before it nulls the view's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roundedAvatarView = null;
    target.titleText = null;
    target.subTitleSecond = null;
    target.separateLine = null;
    target.btn = null;
    target.chartArrow = null;
    target.swipeLayout = null;
    target.btnDelete = null;
    target.wrapLayout = null;
  }
}
