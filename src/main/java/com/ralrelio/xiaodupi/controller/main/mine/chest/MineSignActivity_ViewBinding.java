/*
 * Connects MineSignActivity's view fields and click methods to views found under the given root.
 * Each required view is looked up by id and cast; a missing view or a wrong type fails with the
 * quoted description. Four clickable views get debouncing listeners, which also ask
 * ClickGuard.isFastClick before calling the activity's handler. unbind reverses both steps: it
 * nulls the activity's view fields and removes the listeners, and it can succeed only once.
 */
package com.ralrelio.xiaodupi.controller.main.mine.chest;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.mine.settings.view.ShareToPostView;
import com.ralrelio.xiaodupi.controller.main.photo.view.recording.RecordingPlayView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class MineSignActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields. Setting it to null marks the bindings as
   * cleared.
   */
  public MineSignActivity target;

  /**
   * This and the other View fields keep the clickable views so unbind can remove their listeners
   * later.
   */
  public View rightBtnView;

  public View inputVoiceView;

  public View clearTextView;

  public View clearVoiceView;

  public MineSignActivity_ViewBinding(final MineSignActivity target, View source) {
    this.target = target;

    target.titleIv = Utils.findRequiredViewAsType(source, ViewIds2.title_img, "field 'titleIv'", ImageView.class);
    View view;
    // The view serves as both a field and a click target, so it is found untyped first and then
    // cast. The error text names both uses.
    view = Utils.findRequiredView(source, ViewIds2.right_btn, "field 'rightBtn' and method 'clickRightBtn'");
    target.rightBtn = Utils.castView(view, ViewIds2.right_btn, "field 'rightBtn'", ScaleButton.class);
    rightBtnView = view;
    // Two throttles apply here: ButterKnife's DebouncingOnClickListener, and then
    // ClickGuard.isFastClick. A click rejected by ClickGuard is dropped without calling
    // clickRightBtn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (ClickGuard.isFastClick(p0)) {
          return;
        }
        target.clickRightBtn();
      }
    });
    target.inputET = Utils.findRequiredViewAsType(source, ViewIds2.text_input, "field 'inputET'", EditText.class);
    // Same find, cast, store and listen pattern for the voice icon, which forwards to clickVoice.
    view = Utils.findRequiredView(source, ViewIds2.iv_input_voice, "field 'inputVoiceIV' and method 'clickVoice'");
    target.inputVoiceIV = Utils.castView(view, ViewIds2.iv_input_voice, "field 'inputVoiceIV'", ImageView.class);
    inputVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (ClickGuard.isFastClick(p0)) {
          return;
        }
        target.clickVoice();
      }
    });
    target.recordingPlayViewSign = Utils.findRequiredViewAsType(source, ViewIds2.RecordingPlayView_sign, "field 'recordingPlayViewSign'", RecordingPlayView.class);
    // The clear-text icon forwards to clearText, which empties the input.
    view = Utils.findRequiredView(source, ViewIds2.iv_clear_text, "field 'clearTextIv' and method 'clearText'");
    target.clearTextIv = Utils.castView(view, ViewIds2.iv_clear_text, "field 'clearTextIv'", ImageView.class);
    clearTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (ClickGuard.isFastClick(p0)) {
          return;
        }
        target.clearText();
      }
    });
    // The clear-voice icon forwards to clearVoice, which is the only path that marks the voice as
    // changed.
    view = Utils.findRequiredView(source, ViewIds2.iv_clear_voice, "field 'clearVoiceIv' and method 'clearVoice'");
    target.clearVoiceIv = Utils.castView(view, ViewIds2.iv_clear_voice, "field 'clearVoiceIv'", ImageView.class);
    clearVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (ClickGuard.isFastClick(p0)) {
          return;
        }
        target.clearVoice();
      }
    });
    target.shareToPostView = Utils.findRequiredViewAsType(source, ViewIds2.share_to_post_sign, "field 'shareToPostView'", ShareToPostView.class);
  }

  @Override
  public void unbind() {
    MineSignActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleIv = null;
    target.rightBtn = null;
    target.inputET = null;
    target.inputVoiceIV = null;
    target.recordingPlayViewSign = null;
    target.clearTextIv = null;
    target.clearVoiceIv = null;
    target.shareToPostView = null;

    // Removing the listeners drops the views' references, through the anonymous listeners, to the
    // activity.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    inputVoiceView.setOnClickListener(null);
    inputVoiceView = null;
    clearTextView.setOnClickListener(null);
    clearTextView = null;
    clearVoiceView.setOnClickListener(null);
    clearVoiceView = null;
  }
}
