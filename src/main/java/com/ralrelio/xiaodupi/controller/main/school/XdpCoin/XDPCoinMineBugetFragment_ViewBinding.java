/*
 * Binds the record fragment's noDateView on top of the base table bindings, and clears it on
 * unbind, which throws if it is called twice. The super constructor runs first and super.unbind
 * runs last, so the base bindings are set before this one and cleared after it.
 */
package com.ralrelio.xiaodupi.controller.main.school.XdpCoin;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.ralrelio.component.base.fragment.BaseModelTableFragment_ViewBinding;

import unnamed.ViewIds2;

public class XDPCoinMineBugetFragment_ViewBinding extends BaseModelTableFragment_ViewBinding {
  public XDPCoinMineBugetFragment fragment;

  public XDPCoinMineBugetFragment_ViewBinding(XDPCoinMineBugetFragment fragment, View source) {
    super(fragment, source);

    this.fragment = fragment;

    fragment.noDateView = Utils.findRequiredViewAsType(source, ViewIds2.no_data_view, "field 'noDateView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    XDPCoinMineBugetFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.noDateView = null;

    super.unbind();
  }
}
