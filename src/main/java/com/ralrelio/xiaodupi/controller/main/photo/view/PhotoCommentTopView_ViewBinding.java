/*
 * ButterKnife binding for PhotoCommentTopView. The constructor finds each annotated view under the
 * source view by id and assigns it to the target's field; unbind sets those fields back to null.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class PhotoCommentTopView_ViewBinding implements Unbinder {
  public PhotoCommentTopView target;

  public PhotoCommentTopView_ViewBinding(PhotoCommentTopView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when a view is absent or of another
    // type, so a layout lacking any of these ids fails at bind time.
    target.commentTabBtn = Utils.findRequiredViewAsType(source, ViewIds2.comment_tab_btn, "field 'commentTabBtn'", RelativeLayout.class);
    target.voteTabBtn = Utils.findRequiredViewAsType(source, ViewIds2.vote_tab_btn, "field 'voteTabBtn'", RelativeLayout.class);
    target.commentCount = Utils.findRequiredViewAsType(source, ViewIds2.comment_count, "field 'commentCount'", TextView.class);
    target.voteCount = Utils.findRequiredViewAsType(source, ViewIds2.vote_count, "field 'voteCount'", TextView.class);
    target.commentLl = Utils.findRequiredViewAsType(source, ViewIds2.comment_ll, "field 'commentLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PhotoCommentTopView target = this.target;
    // Target is cleared before the fields, so a second unbind finds it null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentTabBtn = null;
    target.voteTabBtn = null;
    target.commentCount = null;
    target.voteCount = null;
    target.commentLl = null;
  }
}
