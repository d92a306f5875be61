/*
 * Wires ExpressionPreviewActivity's bound fields and its four click handlers to views found by id
 * in the source view. Each view that gets a listener is also kept in a field so that unbind can
 * remove its listener. Each click passes through ButterKnife's debouncing listener and then
 * through ClickGuard.shouldIgnore before the target method runs. unbind clears the fields and
 * listeners and can be called once.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.photo.view.recording.RecordingPlayView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class ExpressionPreviewActivity_ViewBinding implements Unbinder {
  public ExpressionPreviewActivity target;

  public View publishRecordView;

  public View deleteRecordView;

  public View sureBtnView;

  public View backBtnView;

  public ExpressionPreviewActivity_ViewBinding(final ExpressionPreviewActivity target,
      View source) {
    this.target = target;

    View view;
    target.imageContent = Utils.findRequiredViewAsType(source, ViewIds2.image_content, "field 'imageContent'", ImageView.class);
    // findRequiredView throws, using the description string in the message, if the layout lacks
    // this id; castView then checks the view's type for the field.
    view = Utils.findRequiredView(source, ViewIds2.btn_publish_record, "field 'btnPublishRecord' and method 'clickRecord'");
    target.btnPublishRecord = Utils.castView(view, ViewIds2.btn_publish_record, "field 'btnPublishRecord'", ScaleButton.class);
    publishRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A click reaches the activity only when ClickGuard.shouldIgnore returns false for the
        // clicked view.
        if (!ClickGuard.shouldIgnore(p0)) {
          target.clickRecord();
        }
      }
    });
    target.btnPlayRecording = Utils.findRequiredViewAsType(source, ViewIds2.view_play_recording, "field 'btnPlayRecording'", RecordingPlayView.class);
    view = Utils.findRequiredView(source, ViewIds2.btn_delete_recording, "field 'btnDeleteRecording' and method 'clcikDelete'");
    target.btnDeleteRecording = Utils.castView(view, ViewIds2.btn_delete_recording, "field 'btnDeleteRecording'", ScaleButton.class);
    deleteRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (!ClickGuard.shouldIgnore(p0)) {
          target.clcikDelete();
        }
      }
    });
    // The confirm and back buttons have only click methods and no fields, so only the listener
    // holders keep them.
    view = Utils.findRequiredView(source, ViewIds2.sure_btn, "method 'clickAdd'");
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (!ClickGuard.shouldIgnore(p0)) {
          target.clickAdd();
        }
      }
    });
    view = Utils.findRequiredView(source, ViewIds2.back_btn, "method 'clickBack'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (!ClickGuard.shouldIgnore(p0)) {
          target.clickBack();
        }
      }
    });
  }

  @Override
  public void unbind() {
    ExpressionPreviewActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageContent = null;
    target.btnPublishRecord = null;
    target.btnPlayRecording = null;
    target.btnDeleteRecording = null;

    // Removing each listener stops stale clicks from calling into the unbound activity.
    publishRecordView.setOnClickListener(null);
    publishRecordView = null;
    deleteRecordView.setOnClickListener(null);
    deleteRecordView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
