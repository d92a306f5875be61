/*
 * Connects PhotoBoardActivity's fields to views in its layout and attaches click handlers to seven
 * views: more, avatar, initiator name, commit, the two board commit buttons, and back. Each
 * handler first asks ClickGuard whether the tap came too fast and ignores it if so, then calls the
 * matching method on the activity. The avatar and the initiator name both call clickUserHead. The
 * back button is bound only for its click and has no field on the activity. unbind nulls all
 * twelve fields, removes all seven listeners, and throws if the bindings were already cleared.
 */
package com.ralrelio.xiaodupi.controller.main.photo.board;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class PhotoBoardActivity_ViewBinding implements Unbinder {
  public PhotoBoardActivity target;

  /**
   * Each of these seven fields holds a clickable view so unbind can remove its listener; they are
   * set in the constructor and nulled in unbind.
   */
  public View btnMoreView;

  public View ravUserHeadView;

  public View vnvInitiatorView;

  public View btnCommitView;

  public View btnCommitBoard1View;

  public View btnCommitBoard2View;

  public View btnBackView;

  public PhotoBoardActivity_ViewBinding(final PhotoBoardActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, ViewIds2.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // findRequiredView throws if the layout has no view with this id, and castView throws if the
    // view is not a ScaleButton, so a mismatched layout fails here at bind time rather than on
    // first use.
    view = Utils.findRequiredView(source, ViewIds2.btn_more, "field 'btnMore' and method 'clickMore'");
    target.btnMore = Utils.castView(view, ViewIds2.btn_more, "field 'btnMore'", ScaleButton.class);
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (ClickGuard.isFastClick(p0)) {
          return;
        }
        target.clickMore();
      }
    });
      target.rvBoard = Utils.findRequiredViewAsType(source, ViewIds2.rv_board, "field 'rvBoard'", RecyclerView.class);
    // viewBoard2 is bound as a plain View, so no type check is made.
    target.viewBoard2 = Utils.findRequiredView(source, ViewIds2.view_board2, "field 'viewBoard2'");
    View view1;
    view1 = Utils.findRequiredView(source, ViewIds2.rav_user_head, "field 'ravUserHead' and method 'clickUserHead'");
    target.ravUserHead = Utils.castView(view1, ViewIds2.rav_user_head, "field 'ravUserHead'", RoundedAvatarView.class);
    ravUserHeadView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (ClickGuard.isFastClick(p0)) {
          return;
        }
        target.clickUserHead();
      }
    });
      View view2;
    // The initiator name reuses clickUserHead, so tapping either the avatar or the name does the
    // same thing.
    view2 = Utils.findRequiredView(source, ViewIds2.vnv_initiator, "field 'vnvInitiator' and method 'clickUserHead'");
    target.vnvInitiator = Utils.castView(view2, ViewIds2.vnv_initiator, "field 'vnvInitiator'", VipNameView.class);
    vnvInitiatorView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (ClickGuard.isFastClick(p0)) {
          return;
        }
        target.clickUserHead();
      }
    });
      target.tvLoadMore = Utils.findRequiredViewAsType(source, ViewIds2.tv_load_more, "field 'tvLoadMore'", TextView.class);
    View view3;
    view3 = Utils.findRequiredView(source, ViewIds2.btn_commit, "field 'btnCommit' and method 'clickCommit'");
    target.btnCommit = Utils.castView(view3, ViewIds2.btn_commit, "field 'btnCommit'", ScaleButton.class);
    btnCommitView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (ClickGuard.isFastClick(p0)) {
          return;
        }
        target.clickCommit();
      }
    });
      target.tvExpiredTip = Utils.findRequiredViewAsType(source, ViewIds2.tv_expired_tip, "field 'tvExpiredTip'", TextView.class);
    View view4;
    view4 = Utils.findRequiredView(source, ViewIds2.btn_commit_board1, "field 'btnCommitBoard1' and method 'clickCommitBoard1'");
    target.btnCommitBoard1 = Utils.castView(view4, ViewIds2.btn_commit_board1, "field 'btnCommitBoard1'", ScaleButton.class);
    btnCommitBoard1View = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (ClickGuard.isFastClick(p0)) {
          return;
        }
        target.clickCommitBoard1();
      }
    });
      View view5;
    view5 = Utils.findRequiredView(source, ViewIds2.btn_commit_board2, "field 'btnCommitBoard2' and method 'clickCommitBoard2'");
    target.btnCommitBoard2 = Utils.castView(view5, ViewIds2.btn_commit_board2, "field 'btnCommitBoard2'", ScaleButton.class);
    btnCommitBoard2View = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (ClickGuard.isFastClick(p0)) {
          return;
        }
        target.clickCommitBoard2();
      }
    });
      target.clRoot = Utils.findRequiredViewAsType(source, ViewIds2.clRoot, "field 'clRoot'", ConstraintLayout.class);
    // The first local variable is reused for the back button, which has no activity field; only
    // btnBackView keeps the view for unbind.
    view = Utils.findRequiredView(source, ViewIds2.btn_back, "method 'clickBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (ClickGuard.isFastClick(p0)) {
          return;
        }
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoBoardActivity target = this.target;
    // Calling unbind twice throws here, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnMore = null;
    target.rvBoard = null;
    target.viewBoard2 = null;
    target.ravUserHead = null;
    target.vnvInitiator = null;
    target.tvLoadMore = null;
    target.btnCommit = null;
    target.tvExpiredTip = null;
    target.btnCommitBoard1 = null;
    target.btnCommitBoard2 = null;
    target.clRoot = null;

    // The listeners capture the activity, so each is removed before its view reference is dropped;
    // this cleanup must cover all seven views set up in the constructor.
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    ravUserHeadView.setOnClickListener(null);
    ravUserHeadView = null;
    vnvInitiatorView.setOnClickListener(null);
    vnvInitiatorView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    btnCommitBoard1View.setOnClickListener(null);
    btnCommitBoard1View = null;
    btnCommitBoard2View.setOnClickListener(null);
    btnCommitBoard2View = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
