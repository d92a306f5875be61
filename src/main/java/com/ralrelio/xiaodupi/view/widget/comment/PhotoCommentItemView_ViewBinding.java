/*
 * ButterKnife binding for PhotoCommentItemView. The constructor finds the sticker image, play
 * button and effect view by id inside source and assigns them to the target, failing if a view is
 * missing or has the wrong type. unbind nulls those fields and can only succeed once.
 */
package com.ralrelio.xiaodupi.view.widget.comment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrelio.component.base.widget.button.ScaleButton;

import pl.droidsonroids.gif.GifImageView;

import unnamed.ViewIds2;

public class PhotoCommentItemView_ViewBinding implements Unbinder {
  public PhotoCommentItemView target;

  public PhotoCommentItemView_ViewBinding(PhotoCommentItemView target, View source) {
    this.target = target;

    target.contentIV = Utils.findRequiredViewAsType(source, ViewIds2.image_content, "field 'contentIV'", GifImageView.class);
    target.emotionPlayBtn = Utils.findRequiredViewAsType(source, ViewIds2.emotion_play_btn, "field 'emotionPlayBtn'", ScaleButton.class);
    target.laEffect = Utils.findRequiredViewAsType(source, ViewIds2.la_effect, "field 'laEffect'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    PhotoCommentItemView target = this.target;
    // target is nulled just below, so a second unbind call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentIV = null;
    target.emotionPlayBtn = null;
    target.laEffect = null;
  }
}
