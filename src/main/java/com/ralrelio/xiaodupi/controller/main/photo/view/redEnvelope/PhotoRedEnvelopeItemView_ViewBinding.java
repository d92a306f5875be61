/*
 * Binds the avatar and best-marker fields of PhotoRedEnvelopeItemView and routes taps on the root
 * view to clickRlRoot. Taps pass through ButterKnife's debouncing listener and then ClickGuard
 * before reaching the view. unbind clears the fields and the click listener.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.redEnvelope;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class PhotoRedEnvelopeItemView_ViewBinding implements Unbinder {
  public PhotoRedEnvelopeItemView target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  public View rlRootView;

  public PhotoRedEnvelopeItemView_ViewBinding(final PhotoRedEnvelopeItemView target, View source) {
    this.target = target;

    target.roundedAvatarView = Utils.findRequiredViewAsType(source, ViewIds2.rounded_user_head, "field 'roundedAvatarView'", RoundedAvatarView.class);
    target.ivBest = Utils.findRequiredViewAsType(source, ViewIds2.iv_best, "field 'ivBest'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, ViewIds2.rl_root, "method 'clickRlRoot'");
    rlRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // When ClickGuard.isClickBlocked reports true, the tap does not reach clickRlRoot.
        if (ClickGuard.isClickBlocked(v)) {
           return;
        }
        target.clickRlRoot();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoRedEnvelopeItemView target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roundedAvatarView = null;
    target.ivBest = null;

    // Removing the listener stops the anonymous listener from keeping target reachable after
    // unbind.
    rlRootView.setOnClickListener(null);
    rlRootView = null;
  }
}
