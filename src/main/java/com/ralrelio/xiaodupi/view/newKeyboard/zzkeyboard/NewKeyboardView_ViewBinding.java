/*
 * Connects NewKeyboardView's fields to views in its layout by id and wires five of them to its
 * handler methods. Four buttons get a debouncing click listener that also drops any click
 * ClickGuard.shouldIgnore flags. btnLeftFace and btnFace both lead to clickFace. Touches on the
 * chat field go to touchEtChat. Each view that has a listener is kept in its own field, so unbind
 * can detach the listener after the target's fields are cleared.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.newKeyboard.keyboard.widget.EmoticonsEditText;
import com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.sticklayout.NRStickyLayout;
import com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.sticklayout.NonScrollViewPager;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class NewKeyboardView_ViewBinding implements Unbinder {
  public NewKeyboardView target;

  /**
   * Kept so unbind can remove the click listener even after target.btnSpeech is nulled.
   */
  public View btnSpeechView;

  public View btnLeftFaceView;

  public View etChatTouchView;

  public View btnFaceView;

  public View btnMultiMediaView;

  /**
   * Lint's accessibility warning about setting a touch listener is suppressed for this
   * constructor.
   */
  @SuppressLint("ClickableViewAccessibility")
  public NewKeyboardView_ViewBinding(NewKeyboardView target, View source) {
    this.target = target;

    target.viewSticky = Utils.findRequiredViewAsType(source, ViewIds2.sticky_view_layout, "field 'viewSticky'", NRStickyLayout.class);
    target.rlTopView = Utils.findRequiredViewAsType(source, ViewIds2.rl_top_view, "field 'rlTopView'", RelativeLayout.class);
    target.clStickView = Utils.findRequiredViewAsType(source, ViewIds2.cl_stick_view, "field 'clStickView'", ConstraintLayout.class);
    target.viewInputTheme = Utils.findRequiredView(source, ViewIds2.view_input_theme, "field 'viewInputTheme'");
    // Reused for each view that gets both a field and a listener; each description string names
    // the field and method for the error thrown when the id is missing.
    View view;
    view = Utils.findRequiredView(source, ViewIds2.btn_speech, "field 'btnSpeech' and method 'clickVoice'");
    target.btnSpeech = Utils.castView(view, ViewIds2.btn_speech, "field 'btnSpeech'", ImageView.class);
    btnSpeechView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Ignored clicks return early and never reach the target method.
        if (ClickGuard.shouldIgnore(p0)){
          return;
        }
        target.clickVoice();
      }
    });
    // btnFace below also calls clickFace, so both buttons share one handler.
    view = Utils.findRequiredView(source, ViewIds2.btn_left_face, "field 'btnLeftFace' and method 'clickFace'");
    target.btnLeftFace = Utils.castView(view, ViewIds2.btn_left_face, "field 'btnLeftFace'", ImageButton.class);
    btnLeftFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (ClickGuard.shouldIgnore(p0)){
          return;
        }
        target.clickFace();
      }
    });
    view = Utils.findRequiredView(source, ViewIds2.et_chat, "field 'etChat' and method 'touchEtChat'");
    target.etChat = Utils.castView(view, ViewIds2.et_chat, "field 'etChat'", EmoticonsEditText.class);
    etChatTouchView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // touchEtChat's result is passed through: true consumes the event so the EditText's own
        // touch handling does not run, false lets it through.
        return target.touchEtChat(p0, p1);
      }
    });
    // Plain field lookups throw like the others when the id is missing or the class does not
    // match.
    target.rlInput = Utils.findRequiredViewAsType(source, ViewIds2.rl_input, "field 'rlInput'", RelativeLayout.class);
    target.btnVoice = Utils.findRequiredViewAsType(source, ViewIds2.btn_voice, "field 'btnVoice'", TextView.class);
    view = Utils.findRequiredView(source, ViewIds2.btn_face, "field 'btnFace' and method 'clickFace'");
    target.btnFace = Utils.castView(view, ViewIds2.btn_face, "field 'btnFace'", ImageButton.class);
    btnFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (ClickGuard.shouldIgnore(p0)){
          return;
        }
        target.clickFace();
      }
    });
    target.rightBtnLayout = Utils.findRequiredViewAsType(source, ViewIds2.right_btn_layout, "field 'rightBtnLayout'", RelativeLayout.class);
    target.tvSend = Utils.findRequiredViewAsType(source, ViewIds2.tv_send, "field 'tvSend'", TextView.class);
    view = Utils.findRequiredView(source, ViewIds2.btn_multimedia, "field 'btnMultiMedia' and method 'clickMultiMedia'");
    target.btnMultiMedia = Utils.castView(view, ViewIds2.btn_multimedia, "field 'btnMultiMedia'", ImageButton.class);
    btnMultiMediaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (ClickGuard.shouldIgnore(p0)){
          return;
        }
        target.clickMultiMedia();
      }
    });
    target.viewPagerStick = Utils.findRequiredViewAsType(source, ViewIds2.viewpage_stick, "field 'viewPagerStick'", NonScrollViewPager.class);
  }

  @Override
  public void unbind() {
    NewKeyboardView target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewSticky = null;
    target.rlTopView = null;
    target.clStickView = null;
    target.viewInputTheme = null;
    target.btnSpeech = null;
    target.btnLeftFace = null;
    target.etChat = null;
    target.rlInput = null;
    target.btnVoice = null;
    target.btnFace = null;
    target.rightBtnLayout = null;
    target.tvSend = null;
    target.btnMultiMedia = null;
    target.viewPagerStick = null;

    // Listeners are removed through the saved views, since the target's fields were nulled above.
    btnSpeechView.setOnClickListener(null);
    btnSpeechView = null;
    btnLeftFaceView.setOnClickListener(null);
    btnLeftFaceView = null;
    etChatTouchView.setOnTouchListener(null);
    etChatTouchView = null;
    btnFaceView.setOnClickListener(null);
    btnFaceView = null;
    btnMultiMediaView.setOnClickListener(null);
    btnMultiMediaView = null;
  }
}
