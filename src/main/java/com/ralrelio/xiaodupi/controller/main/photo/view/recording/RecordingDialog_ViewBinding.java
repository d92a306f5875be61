/*
 * Binds RecordingDialog's views and click handlers in the constructor and releases them in unbind.
 * Views the dialog only reads are looked up and cast in one step with no listener. Finish, delete,
 * back, root and vote_rl get click listeners, filtered first by ButterKnife's debouncing and then
 * by ClickGuard.isFastClick. The View fields here exist only so unbind can remove those listeners.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.recording;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class RecordingDialog_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a second unbind finds null and throws IllegalStateException.
   */
  public RecordingDialog target;

  public View btnFinishView;

  public View btnDeleteView;

  public View btnBackView;

  public View rootView;

  public View voteRlView;

  public RecordingDialog_ViewBinding(RecordingDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type, so layout mismatches surface as soon as the dialog binds.
    target.txDuration = Utils.findRequiredViewAsType(source, ViewIds2.tx_duration, "field 'txDuration'", XDPTextView.class);
    target.viewPlayRecording = Utils.findRequiredViewAsType(source, ViewIds2.view_play_recording, "field 'viewPlayRecording'", RecordingPlayView.class);
    // btnRecord gets no listener here; the dialog attaches its own touch listener to it.
    target.btnRecord = Utils.findRequiredViewAsType(source, ViewIds2.btn_record, "field 'btnRecord'", Button.class);
    view = Utils.findRequiredView(source, ViewIds2.btn_finish, "field 'btnFinish' and method 'clickFinish'");
    target.btnFinish = Utils.castView(view, ViewIds2.btn_finish, "field 'btnFinish'", ScaleButton.class);
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // When ClickGuard.isFastClick returns true the click is dropped and clickFinish is not
        // called.
        if (ClickGuard.isFastClick(v)) {
          return ;
        }
        target.clickFinish();
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, ViewIds2.tv_tip, "field 'tvTip'", XDPTextView.class);
    target.viewWave = Utils.findRequiredViewAsType(source, ViewIds2.view_wave, "field 'viewWave'", LineWaveVoiceView.class);
    target.recordNotice = Utils.findRequiredViewAsType(source, ViewIds2.tv_record_notice, "field 'recordNotice'", TextView.class);
    view = Utils.findRequiredView(source, ViewIds2.btn_delete, "field 'btnDelete' and method 'clickDelete'");
    target.btnDelete = Utils.castView(view, ViewIds2.btn_delete, "field 'btnDelete'", ScaleButton.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (ClickGuard.isFastClick(v)) {
          return ;
        }
        target.clickDelete();
      }
    });
    view = Utils.findRequiredView(source, ViewIds2.btn_back, "method 'clickBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (ClickGuard.isFastClick(v)) {
          return ;
        }
        target.clickBack();
      }
    });
    // root_view, btn_back and vote_rl are bound for clicks only, with no field on the dialog, so
    // unbind removes just their listeners.
    view = Utils.findRequiredView(source, ViewIds2.root_view, "method 'clickRoot'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (ClickGuard.isFastClick(v)) {
          return ;
        }
        target.clickRoot();
      }
    });
    view = Utils.findRequiredView(source, ViewIds2.vote_rl, "method 'clickVoteRl'");
    voteRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (ClickGuard.isFastClick(v)) {
          return ;
        }
        target.clickVoteRl();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local lets this.target be nulled first, so a repeat call fails at the null
    // check instead of clearing fields twice.
    RecordingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txDuration = null;
    target.viewPlayRecording = null;
    target.btnRecord = null;
    target.btnFinish = null;
    target.tvTip = null;
    target.viewWave = null;
    target.recordNotice = null;
    target.btnDelete = null;

    // Detaching drops the anonymous listeners that hold the dialog; the touch listener on
    // btnRecord is not touched here.
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    rootView.setOnClickListener(null);
    rootView = null;
    voteRlView.setOnClickListener(null);
    voteRlView = null;
  }
}
