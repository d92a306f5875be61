package com.ralrelio.component.base.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.IdRes3;

/**
 * ButterKnife binding for BaseModelTableFragment: the constructor looks up the optional back
 * button in the given view, and unbind clears it, allowing a single unbind.
 */
public class BaseModelTableFragment_ViewBinding implements Unbinder {
  public BaseModelTableFragment target;

  @UiThread
  public BaseModelTableFragment_ViewBinding(BaseModelTableFragment target, View source) {
    this.target = target;

    // findOptionalViewAsType leaves backBtn null instead of throwing when the view is absent.
    target.backBtn = Utils.findOptionalViewAsType(source, IdRes3.left_btn, "field 'backBtn'", ScaleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseModelTableFragment target = this.target;
    // A second unbind throws, since the first unbind clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
  }
}
