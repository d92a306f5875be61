/*
 * Binds the activity's seven view fields by id and hooks the left arrow, right arrow and save
 * buttons to clickLeftArrow, clickRightArrow and clickPutAwayEmoticons. Each of those clicks
 * passes through ButterKnife's debouncing listener and then ClickGuard.isFastClick, and it is
 * dropped when that check returns true. The back button gets no listener here, because the
 * activity sets its own. The three clickable views are kept in fields so that unbind can remove
 * their listeners after clearing the target's fields.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emotion;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.widget.recyclerbanner.BannerLayout;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class EditEmoticonsActivity_ViewBinding implements Unbinder {
  public EditEmoticonsActivity target;

  public View leftArrowView;

  public View rightArrowView;

  public View putAwayView;

  public EditEmoticonsActivity_ViewBinding(final EditEmoticonsActivity target, View source) {
    this.target = target;

    View view;
    target.blEmoticons = Utils.findRequiredViewAsType(source, ViewIds2.bl_emoticons, "field 'blEmoticons'", BannerLayout.class);
    // One lookup serves both the field and the click handler: the view is cast to ScaleButton for
    // the field and also given the listener.
    view = Utils.findRequiredView(source, ViewIds2.btn_left_arrow, "field 'btnLeftArrow' and method 'clickLeftArrow'");
    target.btnLeftArrow = Utils.castView(view, ViewIds2.btn_left_arrow, "field 'btnLeftArrow'", ScaleButton.class);
    leftArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (ClickGuard.isFastClick(v)) {
          return;
        }
        target.clickLeftArrow();
      }
    });
    view = Utils.findRequiredView(source, ViewIds2.btn_right_arrow, "field 'btnRightArrow' and method 'clickRightArrow'");
    target.btnRightArrow = Utils.castView(view, ViewIds2.btn_right_arrow, "field 'btnRightArrow'", ScaleButton.class);
    rightArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (ClickGuard.isFastClick(v)) {
          return;
        }
        target.clickRightArrow();
      }
    });
    target.rvLabel = Utils.findRequiredViewAsType(source, ViewIds2.rv_label, "field 'rvLabel'", RecyclerView.class);
    view = Utils.findRequiredView(source, ViewIds2.btn_put_away, "field 'btnPutAway' and method 'clickPutAwayEmoticons'");
    target.btnPutAway = Utils.castView(view, ViewIds2.btn_put_away, "field 'btnPutAway'", ScaleButton.class);
    putAwayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (ClickGuard.isFastClick(v)) {
          return;
        }
        target.clickPutAwayEmoticons();
      }
    });
    target.btnBack = Utils.findRequiredViewAsType(source, ViewIds2.btnBack, "field 'btnBack'", ScaleButton.class);
    target.tvTips = Utils.findRequiredViewAsType(source, ViewIds2.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    EditEmoticonsActivity target = this.target;
    // Throws on a second call, since target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blEmoticons = null;
    target.btnLeftArrow = null;
    target.btnRightArrow = null;
    target.rvLabel = null;
    target.btnPutAway = null;
    target.btnBack = null;
    target.tvTips = null;

    // Listeners are removed through the stored views, because the target's fields are already null
    // at this point.
    leftArrowView.setOnClickListener(null);
    leftArrowView = null;
    rightArrowView.setOnClickListener(null);
    rightArrowView = null;
    putAwayView.setOnClickListener(null);
    putAwayView = null;
  }
}
