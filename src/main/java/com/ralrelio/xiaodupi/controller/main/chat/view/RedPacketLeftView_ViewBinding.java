/*
 * Adds the left row's message container to the base bindings and sets a click listener on the
 * packet image again. A view keeps only one click listener, so this one replaces the listener set
 * by the base binding; both call clickIvRedPacket on the same target.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class RedPacketLeftView_ViewBinding extends RedPacketBaseView_ViewBinding {
  public RedPacketLeftView target;

  /**
   * The same image view as the base binding's redPacketView, held here so that this level's unbind
   * can clear its listener.
   */
  public View redPacketClickView;

  public RedPacketLeftView_ViewBinding(final RedPacketLeftView target, View source) {
    super(target, source);

    this.target = target;

    target.rlMessage = Utils.findRequiredViewAsType(source, ViewIds2.rl_message, "field 'rlMessage'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, ViewIds2.iv_red_packet, "method 'clickIvRedPacket'");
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
    RedPacketLeftView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMessage = null;

    redPacketClickView.setOnClickListener(null);
    redPacketClickView = null;

    // The base unbind runs after this level's; it clears the listener on the same view once more
    // and then nulls the base fields.
    super.unbind();
  }
}
