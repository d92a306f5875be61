/*
 * Binds MusicLinkDialog's views and click handlers in the constructor, then releases them in
 * unbind. Each required view is looked up in the source hierarchy, cast and stored on the dialog
 * where the dialog has a field for it, and also kept in a field here so its listener can be
 * removed later. Clicks pass through ButterKnife's debouncing listener and then
 * ClickGuard.isFastClick before the dialog method runs. The constructor runs once before unbind,
 * and unbind may run only once.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.music;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class MusicLinkDialog_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, and that null marks the bindings as gone: a second unbind finds it
   * and throws.
   */
  public MusicLinkDialog target;

  /**
   * Raw view references kept only so unbind can detach their click listeners; btnBackView has no
   * matching field on the dialog.
   */
  public View clRootView;

  public View clContainer1View;

  public View etMusicLinkView;

  public View tvClipBoardView;

  public View clContainer2View;

  public View tvTipsView;

  public View btnConfirmView;

  public View btnBackView;

  public MusicLinkDialog_ViewBinding(MusicLinkDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description when the id is
    // missing from the layout, so a renamed id fails at bind time rather than later.
    view = Utils.findRequiredView(source, ViewIds2.cl_root, "field 'clRoot' and method 'clickRoot'");
    // castView throws if the view is not a ConstraintLayout, naming the field in the message.
    target.clRoot = Utils.castView(view, ViewIds2.cl_root, "field 'clRoot'", ConstraintLayout.class);
    clRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // A click that reaches this point has already passed ButterKnife's debouncing;
        // ClickGuard.isFastClick is a second filter, and when it returns true the click is dropped
        // without calling the dialog.
        if (ClickGuard.isFastClick(v)) {
          return ;
        }
        target.clickRoot();
      }
    });
    view = Utils.findRequiredView(source, ViewIds2.cl_container1, "field 'clContainer1' and method 'clickContainer'");
    target.clContainer1 = Utils.castView(view, ViewIds2.cl_container1, "field 'clContainer1'", ConstraintLayout.class);
    clContainer1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (ClickGuard.isFastClick(v)) {
          return ;
        }
        target.clickContainer();
      }
    });
    view = Utils.findRequiredView(source, ViewIds2.et_music_link, "field 'etMusicLink' and method 'clickEtMusicLink'");
    target.etMusicLink = Utils.castView(view, ViewIds2.et_music_link, "field 'etMusicLink'", EditText.class);
    etMusicLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (ClickGuard.isFastClick(v)) {
          return ;
        }
        target.clickEtMusicLink();
      }
    });
    view = Utils.findRequiredView(source, ViewIds2.tv_clip_board, "field 'tvClipBoard' and method 'clickClipBoard'");
    target.tvClipBoard = Utils.castView(view, ViewIds2.tv_clip_board, "field 'tvClipBoard'", TextView.class);
    tvClipBoardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (ClickGuard.isFastClick(v)) {
          return ;
        }
        target.clickClipBoard();
      }
    });
    view = Utils.findRequiredView(source, ViewIds2.cl_container2, "field 'clContainer2' and method 'clickContainer'");
    target.clContainer2 = Utils.castView(view, ViewIds2.cl_container2, "field 'clContainer2'", ConstraintLayout.class);
    clContainer2View = view;
    // Uses the same clickContainer method as clContainer1, so both containers trigger one dialog
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (ClickGuard.isFastClick(v)) {
          return ;
        }
        target.clickContainer();
      }
    });
    view = Utils.findRequiredView(source, ViewIds2.tv_tips, "field 'tvTips' and method 'clickTips'");
    target.tvTips = Utils.castView(view, ViewIds2.tv_tips, "field 'tvTips'", TextView.class);
    tvTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (ClickGuard.isFastClick(v)) {
          return ;
        }
        target.clickTips();
      }
    });
    view = Utils.findRequiredView(source, ViewIds2.btn_confirm, "field 'btnConfirm' and method 'clickConfirm'");
    target.btnConfirm = Utils.castView(view, ViewIds2.btn_confirm, "field 'btnConfirm'", ScaleButton.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (ClickGuard.isFastClick(v)) {
          return ;
        }
        target.clickConfirm();
      }
    });
    // btn_back is bound only for its click: the dialog has no field for it, so unbind clears just
    // this listener and this reference.
    view = Utils.findRequiredView(source, ViewIds2.btn_back, "method 'clickBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (ClickGuard.isFastClick(v)) {
          return ;
        }
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    MusicLinkDialog target = this.target;
    // Reading target into a local first lets the fields be cleared after this.target is nulled, so
    // a repeat call fails at this check instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clRoot = null;
    target.clContainer1 = null;
    target.etMusicLink = null;
    target.tvClipBoard = null;
    target.clContainer2 = null;
    target.tvTips = null;
    target.btnConfirm = null;

    // Removing the listeners drops the anonymous listeners that each capture the dialog.
    clRootView.setOnClickListener(null);
    clRootView = null;
    clContainer1View.setOnClickListener(null);
    clContainer1View = null;
    etMusicLinkView.setOnClickListener(null);
    etMusicLinkView = null;
    tvClipBoardView.setOnClickListener(null);
    tvClipBoardView = null;
    clContainer2View.setOnClickListener(null);
    clContainer2View = null;
    tvTipsView.setOnClickListener(null);
    tvTipsView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
