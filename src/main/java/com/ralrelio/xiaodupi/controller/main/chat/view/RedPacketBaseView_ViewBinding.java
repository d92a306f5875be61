/*
 * Binds RedPacketBaseView's packet image, member name and role label on top of the base chat row
 * bindings, and routes taps on the image to clickIvRedPacket. Taps that ClickGuard reports as
 * repeated are dropped.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class RedPacketBaseView_ViewBinding extends ChatMessageBaseView_ViewBinding {
  public RedPacketBaseView target;

  public View redPacketView;

  public RedPacketBaseView_ViewBinding(final RedPacketBaseView target, View source) {
    // The base binding runs first, so the parent's fields are set before these.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, ViewIds2.iv_red_packet, "field 'ivRedPacket' and method 'clickIvRedPacket'");
    target.ivRedPacket = Utils.castView(view, ViewIds2.iv_red_packet, "field 'ivRedPacket'", ImageView.class);
    // Kept so that unbind can remove the listener from this same view.
    redPacketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (ClickGuard.isRepeatedClick(v)){
          return;
        }
        // clickIvRedPacket is a virtual call, so the left and right subclasses' overrides run
        // here.
        target.clickIvRedPacket();
      }
    });
    target.groupMemberName = Utils.findRequiredViewAsType(source, ViewIds2.tv_group_member_name, "field 'groupMemberName'", VipNameView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, ViewIds2.tv_role, "field 'tvRole'", TextView.class);
  }

  @Override
  public void unbind() {
    RedPacketBaseView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRedPacket = null;
    target.groupMemberName = null;
    target.tvRole = null;

    // This level removes its listener and calls super.unbind last, so the base fields are cleared
    // after this level's.
    redPacketView.setOnClickListener(null);
    redPacketView = null;

    super.unbind();
  }
}
