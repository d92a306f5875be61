/*
 * Binds the views of a PhotoCommonItemView to its fields and routes taps on four child views to
 * its handler methods, on top of what PhotoTextItemView_ViewBinding binds. The constructor calls
 * super first, so the parent's fields are bound before these. It then looks up each view in source
 * by id, and a missing id or wrong type fails at construction with the quoted field name in the
 * message. The four clickable views are kept in fields so unbind can detach their listeners.
 * unbind clears this level's fields and listeners, then hands off to the parent's unbind, and may
 * run only once per binding.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoItemView;

import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoPublishLinkView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoRecommendFriendView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoVoteView;
import com.ralrelio.xiaodupi.controller.main.photo.view.board.PhotoBoardView;

import pl.droidsonroids.gif.GifImageView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class PhotoCommonItemView_ViewBinding extends PhotoTextItemView_ViewBinding {
  /**
   * Bound target. It is nulled by unbind, which is how a second unbind call is detected.
   */
  public PhotoCommonItemView target25;

  public View emotionView;

  public View emotionPlayView;

  public View voteOneView;

  public View voteTwoView;

  public PhotoCommonItemView_ViewBinding(PhotoCommonItemView target, View source) {
    super(target, source);
    View view;

    this.target25 = target;

    target.linkView = Utils.findRequiredViewAsType(source, ViewIds2.link_view, "field 'linkView'", PhotoPublishLinkView.class);
    target.recommendFriendView = Utils.findRequiredViewAsType(source, ViewIds2.view_recommend_friend_photo, "field 'recommendFriendView'", PhotoRecommendFriendView.class);
    target.rlIvContent = Utils.findRequiredViewAsType(source, ViewIds2.rl_iv_content, "field 'rlIvContent'", RelativeLayout.class);
    target.voteView = Utils.findRequiredViewAsType(source, ViewIds2.vote_view, "field 'voteView'", PhotoVoteView.class);
    target.rlEmotion = Utils.findRequiredViewAsType(source, ViewIds2.rl_emotion, "field 'rlEmotion'", RelativeLayout.class);
    // emotion_iv is both a field and a click source, so the same View is looked up once. It is
    // cast to GifImageView for the field and kept in emotionView for unbind.
    view = Utils.findRequiredView(source, ViewIds2.emotion_iv, "field 'emotionIV' and method 'clickBuyOrAddEmotion'");
    target.emotionIV = Utils.castView(view, ViewIds2.emotion_iv, "field 'emotionIV'", GifImageView.class);
    emotionView = view;
    // Each listener asks ClickGuard.shouldSkipClick first and returns without calling the target
    // when it answers true. This check runs inside DebouncingOnClickListener's own click handling.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if(ClickGuard.shouldSkipClick(v))
          return ;
        target.clickBuyOrAddEmotion();
      }
    });
    view = Utils.findRequiredView(source, ViewIds2.emotion_play_btn, "field 'emotionPlayBtn' and method 'clickPlayVoice'");
    target.emotionPlayBtn = Utils.castView(view, ViewIds2.emotion_play_btn, "field 'emotionPlayBtn'", ScaleButton.class);
    emotionPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if(ClickGuard.shouldSkipClick(v))
          return ;
        target.clickPlayVoice();
      }
    });
    target.boardView = Utils.findRequiredViewAsType(source, ViewIds2.board_view, "field 'boardView'", PhotoBoardView.class);
    target.viewStub = Utils.findRequiredViewAsType(source, ViewIds2.view_stub, "field 'viewStub'", ViewStub.class);
    // The vote buttons only carry click handlers and no target field holds them, so voteOneView
    // and voteTwoView are the only references kept for unbind.
    view = Utils.findRequiredView(source, ViewIds2.vote_support_one, "method 'clickVoteOne'");
    voteOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if(ClickGuard.shouldSkipClick(v))
          return ;
        target.clickVoteOne();
      }
    });
    view = Utils.findRequiredView(source, ViewIds2.vote_support_two, "method 'clickVoteTwo'");
    voteTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if(ClickGuard.shouldSkipClick(v))
          return ;
        target.clickVoteTwo();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoCommonItemView target = this.target25;
    // target25 is nulled just below on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target25 = null;

    target.linkView = null;
    target.recommendFriendView = null;
    target.rlIvContent = null;
    target.voteView = null;
    target.rlEmotion = null;
    target.emotionIV = null;
    target.emotionPlayBtn = null;
    target.boardView = null;
    target.viewStub = null;

    // Listeners are removed before the references are dropped, so a view that outlives the binding
    // no longer calls back into the target.
    emotionView.setOnClickListener(null);
    emotionView = null;
    emotionPlayView.setOnClickListener(null);
    emotionPlayView = null;
    voteOneView.setOnClickListener(null);
    voteOneView = null;
    voteTwoView.setOnClickListener(null);
    voteTwoView = null;

    // The parent's fields are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
