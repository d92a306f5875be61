/*
 * Binds ChatEmotionBaseView's image, play button, name and role views after the parent binding has
 * run. Both click listeners drop rapid repeat taps through ClickGuard before calling clickEmotion
 * or clickPlayVoice. unbind clears these fields and listeners, then hands over to the parent.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import pl.droidsonroids.gif.GifImageView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class ChatEmotionBaseView_ViewBinding extends ChatMessageBaseView_ViewBinding {
  public ChatEmotionBaseView target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  public View imageContentView;

  public View emotionPlayBtnView;

  public ChatEmotionBaseView_ViewBinding(final ChatEmotionBaseView target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, ViewIds2.image_content, "field 'gifImageView' and method 'clickEmotion'");
    target.gifImageView = Utils.castView(view, ViewIds2.image_content, "field 'gifImageView'", GifImageView.class);
    imageContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This check runs on top of the debouncing listener; a tap it reports as too fast is
        // dropped.
        if (ClickGuard.isFastClick(v)) {
          return;
        }
        target.clickEmotion();
      }
    });
    view = Utils.findRequiredView(source, ViewIds2.emotion_play_btn, "field 'emotionPlayBtn' and method 'clickPlayVoice'");
    target.emotionPlayBtn = Utils.castView(view, ViewIds2.emotion_play_btn, "field 'emotionPlayBtn'", ScaleButton.class);
    emotionPlayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (ClickGuard.isFastClick(v)) {
          return;
        }
        target.clickPlayVoice();
      }
    });
    target.groupMemberName = Utils.findRequiredViewAsType(source, ViewIds2.tv_group_member_name, "field 'groupMemberName'", VipNameView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, ViewIds2.tv_role, "field 'tvRole'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatEmotionBaseView target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gifImageView = null;
    target.emotionPlayBtn = null;
    target.groupMemberName = null;
    target.tvRole = null;

    // The listeners are detached before the view references are dropped.
    imageContentView.setOnClickListener(null);
    imageContentView = null;
    emotionPlayBtnView.setOnClickListener(null);
    emotionPlayBtnView = null;

    // The parent unbind runs last, after this level's fields are cleared.
    super.unbind();
  }
}
