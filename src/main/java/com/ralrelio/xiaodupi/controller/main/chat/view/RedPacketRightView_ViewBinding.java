/*
 * Sets the click on the packet image again for the right row, replacing the base binding's
 * listener, and adds no fields of its own. unbind clears that listener and then lets the base
 * binding clear its fields.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class RedPacketRightView_ViewBinding extends RedPacketBaseView_ViewBinding {
  public RedPacketRightView target;

  public View redPacketClickView;

  public RedPacketRightView_ViewBinding(final RedPacketRightView target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, ViewIds2.iv_red_packet, "method 'clickIvRedPacket'");
    // Refers to the same image view as the base binding's redPacketView; it is held so that unbind
    // can detach this listener.
    redPacketClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (ClickGuard.isRepeatedClick(v)){
          return;
        }
        target.clickIvRedPacket();
      }
    });
  }

  @Override
  public void unbind() {
    RedPacketRightView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    redPacketClickView.setOnClickListener(null);
    redPacketClickView = null;

    super.unbind();
  }
}
