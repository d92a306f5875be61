/*
 * Binds the order fragment's noDateView on top of the base table bindings, and sets it back to
 * null on unbind, which throws once the bindings are cleared. The base constructor runs before
 * this binding and super.unbind after it, so base views outlive this field in both directions.
 */
package com.ralrelio.xiaodupi.controller.main.school.XdpCoin;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.ralrelio.component.base.fragment.BaseModelTableFragment_ViewBinding;

import unnamed.ViewIds2;

public class XDPCoinMineOrderFragment_ViewBinding extends BaseModelTableFragment_ViewBinding {
  public XDPCoinMineOrderFragment fragment;

  public XDPCoinMineOrderFragment_ViewBinding(XDPCoinMineOrderFragment fragment, View source) {
    super(fragment, source);

    this.fragment = fragment;

    fragment.noDateView = Utils.findRequiredViewAsType(source, ViewIds2.no_data_view, "field 'noDateView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    XDPCoinMineOrderFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.noDateView = null;

    super.unbind();
  }
}
