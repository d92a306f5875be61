/*
 * Connects RecordWaveBallView's ten view fields to the views of its inflated layout and
 * disconnects them again. The constructor looks up each id under source and casts the result to
 * the field's type, and unbind drops those references.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.XdpRoundedRelativeLayout;

import unnamed.ViewIds2;

public class RecordWaveBallView_ViewBinding implements Unbinder {
  /**
   * The view being bound; unbind sets it to null, which marks the binding as cleared.
   */
  public RecordWaveBallView target;

  public RecordWaveBallView_ViewBinding(RecordWaveBallView target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent under source or the view has another class,
    // and the quoted text names the field in that error, so a missing view shows up at bind time
    // rather than as a later null.
    target.recordBallIV = Utils.findRequiredViewAsType(source, ViewIds2.iv_record_ball, "field 'recordBallIV'", ImageView.class);
    target.rotateLightIv = Utils.findRequiredViewAsType(source, ViewIds2.iv_record_rotate_light, "field 'rotateLightIv'", ImageView.class);
    target.scaleLightIv = Utils.findRequiredViewAsType(source, ViewIds2.iv_record_scale_light, "field 'scaleLightIv'", ImageView.class);
    target.roundedRl = Utils.findRequiredViewAsType(source, ViewIds2.rl_rounded, "field 'roundedRl'", XdpRoundedRelativeLayout.class);
    target.waveOneIv = Utils.findRequiredViewAsType(source, ViewIds2.iv_wave_1, "field 'waveOneIv'", ImageView.class);
    target.waveTwoIv = Utils.findRequiredViewAsType(source, ViewIds2.iv_wave_2, "field 'waveTwoIv'", ImageView.class);
    target.cancelArrowIv = Utils.findRequiredViewAsType(source, ViewIds2.iv_cancel_arrow, "field 'cancelArrowIv'", ImageView.class);
    target.recordNoticeIv = Utils.findRequiredViewAsType(source, ViewIds2.iv_record_notice, "field 'recordNoticeIv'", ImageView.class);
    target.countDownLL = Utils.findRequiredViewAsType(source, ViewIds2.ll_count_down, "field 'countDownLL'", LinearLayout.class);
    target.countDownTv = Utils.findRequiredViewAsType(source, ViewIds2.tv_count_down, "field 'countDownTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordWaveBallView target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the view's references to its children; code that uses the view
    // after unbind will find these fields null.
    target.recordBallIV = null;
    target.rotateLightIv = null;
    target.scaleLightIv = null;
    target.roundedRl = null;
    target.waveOneIv = null;
    target.waveTwoIv = null;
    target.cancelArrowIv = null;
    target.recordNoticeIv = null;
    target.countDownLL = null;
    target.countDownTv = null;
  }
}
