/*
 * Looks up the three views of one banner page item inside the given root view and stores them in
 * the holder's fields, failing if any is missing or of the wrong type. unbind later sets those
 * fields back to null and can run only once per binding.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emotion;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.mine.XdpRoundImageView;

import unnamed.ViewIds2;

public class EditEmoticonsActivity$BannerAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  public EditEmoticonsActivity.BannerAdapter.BannerViewHolder target;

  public EditEmoticonsActivity$BannerAdapter$BannerViewHolder_ViewBinding(
      EditEmoticonsActivity.BannerAdapter.BannerViewHolder target, View source) {
    this.target = target;

    target.rlRoot = Utils.findRequiredViewAsType(source, ViewIds2.rl_root, "field 'rlRoot'", ConstraintLayout.class);
    target.ivContent = Utils.findRequiredViewAsType(source, ViewIds2.iv_content, "field 'ivContent'", XdpRoundImageView.class);
    target.tvEmoticonsLabel = Utils.findRequiredViewAsType(source, ViewIds2.tv_emoticons_label, "field 'tvEmoticonsLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    EditEmoticonsActivity.BannerAdapter.BannerViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;
    target.ivContent = null;
    target.tvEmoticonsLabel = null;
  }
}
