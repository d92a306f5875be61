/*
 * Wires ChatVoiceBaseView's bubble views from the inflated layout and turns taps on the voice
 * layout into clickPlayVoice calls, after the parent binding has filled the fields it owns. unbind
 * clears the fields, detaches the click listener and hands off to the parent; it throws if called
 * twice.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class ChatVoiceBaseView_ViewBinding extends ChatMessageBaseView_ViewBinding {
  public ChatVoiceBaseView target;

  /**
   * Kept so that unbind can remove the click listener from the same view after target.voiceLayout
   * is nulled.
   */
  public View voiceLayoutView;

  public ChatVoiceBaseView_ViewBinding(final ChatVoiceBaseView target, View source) {
    super(target, source);

    this.target = target;

    target.rlContent = Utils.findRequiredViewAsType(source, ViewIds2.voice_content_layout, "field 'rlContent'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, ViewIds2.voice_layout, "field 'voiceLayout' and method 'clickPlayVoice'");
    target.voiceLayout = Utils.castView(view, ViewIds2.voice_layout, "field 'voiceLayout'", RelativeLayout.class);
    voiceLayoutView = view;
    // The debouncing listener filters repeated taps, and ClickGuard.isIntercepted returning true
    // also skips the tap before clickPlayVoice runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        if(ClickGuard.isIntercepted(clickedView)){
          return;
        }
        target.clickPlayVoice();
      }
    });
    target.messageContent = Utils.findRequiredViewAsType(source, ViewIds2.content_text, "field 'messageContent'", TextView.class);
    target.voiceImg = Utils.findRequiredViewAsType(source, ViewIds2.voice_img, "field 'voiceImg'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, ViewIds2.iv_vip, "field 'ivVip'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChatVoiceBaseView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.voiceLayout = null;
    target.messageContent = null;
    target.voiceImg = null;
    target.ivVip = null;

    // Removing the listener drops its reference to the target view.
    voiceLayoutView.setOnClickListener(null);
    voiceLayoutView = null;

    super.unbind();
  }
}
