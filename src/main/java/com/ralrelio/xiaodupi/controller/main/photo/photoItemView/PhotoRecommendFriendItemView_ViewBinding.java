/*
 * Binds recommendFriendView on a PhotoRecommendFriendItemView after PhotoTextItemView_ViewBinding
 * has bound the text item fields. unbind clears it first and then lets the parent clear its own
 * fields.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoItemView;

import android.view.View;

import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoRecommendFriendView;

import unnamed.ViewIds2;

public class PhotoRecommendFriendItemView_ViewBinding extends PhotoTextItemView_ViewBinding {
  public PhotoRecommendFriendItemView target27;

  public PhotoRecommendFriendItemView_ViewBinding(PhotoRecommendFriendItemView target,
      View source) {
    super(target, source);

    this.target27 = target;

    target.recommendFriendView = Utils.findRequiredViewAsType(source, ViewIds2.view_recommend_friend_photo, "field 'recommendFriendView'", PhotoRecommendFriendView.class);
  }

  @Override
  public void unbind() {
    PhotoRecommendFriendItemView target = this.target27;
    // target27 becomes null after the first unbind, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target27 = null;

    target.recommendFriendView = null;

    super.unbind();
  }
}
