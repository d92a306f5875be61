/*
 * Binds the three RecordingPlayView fields to their views in the inflated layout, and clears them
 * again on unbind. ButterKnife.bind in the view's constructor creates this class by its name.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.recording;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.ViewIds2;

public class RecordingPlayView_ViewBinding implements Unbinder {
  public RecordingPlayView target;

  public RecordingPlayView_ViewBinding(RecordingPlayView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the layout must contain all three ids.
    target.rootRl = Utils.findRequiredViewAsType(source, ViewIds2.rl_root, "field 'rootRl'", RelativeLayout.class);
    target.ivHorn = Utils.findRequiredViewAsType(source, ViewIds2.iv_horn, "field 'ivHorn'", ImageView.class);
    target.txDuration = Utils.findRequiredViewAsType(source, ViewIds2.tx_duration, "field 'txDuration'", XDPTextView.class);
  }

  @Override
  public void unbind() {
    RecordingPlayView target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootRl = null;
    target.ivHorn = null;
    target.txDuration = null;
  }
}
