/*
 * Binds the four views of ChatExpressEmojiView from its inflated layout and wires the switch
 * button to switchClick, dropping rapid repeat taps through ClickGuard. unbind nulls the fields
 * and detaches the click listener; a second call throws.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class ChatExpressEmojiView_ViewBinding implements Unbinder {
  public ChatExpressEmojiView target;

  /**
   * The switch view is kept so that unbind can remove its click listener.
   */
  public View switchView;

  public ChatExpressEmojiView_ViewBinding(final ChatExpressEmojiView target, View source) {
    this.target = target;

    View view;
    target.expressEmojiRL = Utils.findRequiredViewAsType(source, ViewIds2.rl_express_emoji, "field 'expressEmojiRL'", RelativeLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, ViewIds2.rl_root_view, "field 'rootView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, ViewIds2.btn_express_emoji_switch, "field 'switchIV' and method 'switchClick'");
    target.switchIV = Utils.castView(view, ViewIds2.btn_express_emoji_switch, "field 'switchIV'", ScaleButton.class);
    switchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Taps that ClickGuard reports as too fast never reach switchClick, so the panel cannot
        // get a second toggle mid-animation from a double tap.
        if (ClickGuard.isFastClick(v)) {
          return;
        }
        target.switchClick();
      }
    });
    target.expressEmojiRV = Utils.findRequiredViewAsType(source, ViewIds2.rv_express_emoji, "field 'expressEmojiRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChatExpressEmojiView target = this.target;
    // Clearing target first makes any later unbind call throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expressEmojiRL = null;
    target.rootView = null;
    target.switchIV = null;
    target.expressEmojiRV = null;

    // The listener is removed so that the switch view no longer reaches switchClick after
    // unbinding.
    switchView.setOnClickListener(null);
    switchView = null;
  }
}
