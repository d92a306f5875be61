/*
 * Looks up the strip's RecyclerView and MaxWidthLayout under source and stores them on the target,
 * failing if either is missing or of another type. unbind clears both fields.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.keyboard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.newKeyboard.keyboard.widget.MaxWidthLayout;

import unnamed.ViewIds2;

public class EmoticonsPreviewListView_ViewBinding implements Unbinder {
  public EmoticonsPreviewListView target;

  public EmoticonsPreviewListView_ViewBinding(EmoticonsPreviewListView target, View source) {
    this.target = target;

    target.rvEmoticonsPreview = Utils.findRequiredViewAsType(source, ViewIds2.rv_emoticons_preview, "field 'rvEmoticonsPreview'", RecyclerView.class);
    target.maxWidthLayout = Utils.findRequiredViewAsType(source, ViewIds2.max_width_layout, "field 'maxWidthLayout'", MaxWidthLayout.class);
  }

  @Override
  public void unbind() {
    EmoticonsPreviewListView target = this.target;
    // The first unbind nulls target, so a repeat call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEmoticonsPreview = null;
    target.maxWidthLayout = null;
  }
}
