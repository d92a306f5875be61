/*
 * Binds the two views of an EmoticonsPreviewHolder from its item view, and clears them again. The
 * constructor looks up each id under source and fails if a view is missing or has the wrong type.
 * unbind nulls both fields.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.keyboard;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.mine.XdpRoundImageView;

import unnamed.ViewIds2;

public class EmoticonsPreviewListView$EmoticonsPreviewAdapter$EmoticonsPreviewHolder_ViewBinding implements Unbinder {
  public EmoticonsPreviewListView.EmoticonsPreviewAdapter.EmoticonsPreviewHolder target;

  public EmoticonsPreviewListView$EmoticonsPreviewAdapter$EmoticonsPreviewHolder_ViewBinding(EmoticonsPreviewListView.EmoticonsPreviewAdapter.EmoticonsPreviewHolder target,
      View source) {
    this.target = target;

    target.gifPreview = Utils.findRequiredViewAsType(source, ViewIds2.gif_preview, "field 'gifPreview'", XdpRoundImageView.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, ViewIds2.iv_voice, "field 'ivVoice'", ImageView.class);
  }

  @Override
  public void unbind() {
    EmoticonsPreviewListView.EmoticonsPreviewAdapter.EmoticonsPreviewHolder target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gifPreview = null;
    target.ivVoice = null;
  }
}
