/*
 * Binds InviteMoreDialog's two icon fields and its four click handlers to views found by id. Each
 * listener's view is stored so that unbind can later remove the listener. A click runs the target
 * method only after ButterKnife's debouncing listener and a false result from
 * ClickGuard.shouldIgnore. unbind clears the fields and the listeners, and a second call throws.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class InviteMoreDialog_ViewBinding implements Unbinder {
  public InviteMoreDialog target;

  public View qqView;

  public View wechatView;

  public View msgView;

  public View closeView;

  public InviteMoreDialog_ViewBinding(final InviteMoreDialog target, View source) {
    this.target = target;

    View view;
    // The QQ and WeChat views fill both a field and a click handler, so each is found once and
    // then cast to ImageView for the field.
    view = Utils.findRequiredView(source, ViewIds2.iv_invite_qq, "field 'inviteQQIv' and method 'inviteQQ'");
    target.inviteQQIv = Utils.castView(view, ViewIds2.iv_invite_qq, "field 'inviteQQIv'", ImageView.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (!ClickGuard.shouldIgnore(p0)) {
          target.inviteQQ();
        }
      }
    });
    view = Utils.findRequiredView(source, ViewIds2.iv_invite_wechat, "field 'inviteWeChatIv' and method 'inviteWeChat'");
    target.inviteWeChatIv = Utils.castView(view, ViewIds2.iv_invite_wechat, "field 'inviteWeChatIv'", ImageView.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (!ClickGuard.shouldIgnore(p0)) {
          target.inviteWeChat();
        }
      }
    });
    // The message and close views have only click methods, so they are kept only in the
    // listener-holder fields.
    view = Utils.findRequiredView(source, ViewIds2.iv_invite_msg, "method 'inviteMsg'");
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (!ClickGuard.shouldIgnore(p0)) {
          target.inviteMsg();
        }
      }
    });
    view = Utils.findRequiredView(source, ViewIds2.close_btn, "method 'clickClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (!ClickGuard.shouldIgnore(p0)) {
          target.clickClose();
        }
      }
    });
  }

  @Override
  public void unbind() {
    InviteMoreDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the dialog's icon fields first, then detaches each stored view's listener so that
    // later clicks cannot reach the dismissed dialog.
    target.inviteQQIv = null;
    target.inviteWeChatIv = null;

    qqView.setOnClickListener(null);
    qqView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    msgView.setOnClickListener(null);
    msgView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
