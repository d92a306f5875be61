/*
 * Connects RecommendFriendItemView to its inflated layout. The constructor finds eleven required
 * views in source, casts each to its field type and stores it on the target. Two of them, the
 * whole-item area and the voice icon, also get debouncing click listeners that check
 * ClickGuard.shouldIgnoreClick before calling clickUserHead or clickVoiceSign. Those two views are
 * kept in viewTotal and viewVoiceSign so unbind can detach the listeners after nulling the
 * target's fields.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.DPButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class RecommendFriendItemView_ViewBinding implements Unbinder {
  public RecommendFriendItemView target;

  public View viewTotal;

  public View viewVoiceSign;

  public RecommendFriendItemView_ViewBinding(final RecommendFriendItemView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, ViewIds2.total_view, "field 'totalView' and method 'clickUserHead'");
    // castView throws if the found view is not a RelativeLayout. The description string names both
    // the field and the method in the error.
    target.totalView = Utils.castView(view, ViewIds2.total_view, "field 'totalView'", RelativeLayout.class);
    viewTotal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // A click that ClickGuard flags is dropped here, after DebouncingOnClickListener has
        // already filtered out rapid repeat clicks.
        if (ClickGuard.shouldIgnoreClick(v)) {
          return;
        }
        target.clickUserHead();
      }
    });
    target.itemSpace = Utils.findRequiredViewAsType(source, ViewIds2.item_space, "field 'itemSpace'", RelativeLayout.class);
    target.topView = Utils.findRequiredViewAsType(source, ViewIds2.top_view, "field 'topView'", RelativeLayout.class);
    target.userHeadIV = Utils.findRequiredViewAsType(source, ViewIds2.user_head_iv, "field 'userHeadIV'", RoundedAvatarView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, ViewIds2.nick_name_tv, "field 'tvUserName'", VipNameView.class);
    target.tvUserSignature = Utils.findRequiredViewAsType(source, ViewIds2.tv_signature, "field 'tvUserSignature'", XDPTextView.class);
    // The voice icon is handled like the item area: it is required, cast to ImageView, kept for
    // unbind and given a guarded listener.
    view = Utils.findRequiredView(source, ViewIds2.iv_voice_sign, "field 'ivVoiceSign' and method 'clickVoiceSign'");
    target.ivVoiceSign = Utils.castView(view, ViewIds2.iv_voice_sign, "field 'ivVoiceSign'", ImageView.class);
    viewVoiceSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (ClickGuard.shouldIgnoreClick(v)) {
          return;
        }
        target.clickVoiceSign();
      }
    });
    target.addFriendBtn = Utils.findRequiredViewAsType(source, ViewIds2.add_friend_btn, "field 'addFriendBtn'", DPButton.class);
    target.tvTagName = Utils.findRequiredViewAsType(source, ViewIds2.tag_tv, "field 'tvTagName'", XDPTextView.class);
    target.photoTextTV = Utils.findRequiredViewAsType(source, ViewIds2.photo_text_tv, "field 'photoTextTV'", XDPTextView.class);
    target.photoImageIV = Utils.findRequiredViewAsType(source, ViewIds2.photo_image_iv, "field 'photoImageIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecommendFriendItemView target = this.target;
    // Unbinding twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalView = null;
    target.itemSpace = null;
    target.topView = null;
    target.userHeadIV = null;
    target.tvUserName = null;
    target.tvUserSignature = null;
    target.ivVoiceSign = null;
    target.addFriendBtn = null;
    target.tvTagName = null;
    target.photoTextTV = null;
    target.photoImageIV = null;

    // Listeners are removed from the kept views, which also drops the anonymous listeners' hold on
    // the target they captured.
    viewTotal.setOnClickListener(null);
    viewTotal = null;
    viewVoiceSign.setOnClickListener(null);
    viewVoiceSign = null;
  }
}
