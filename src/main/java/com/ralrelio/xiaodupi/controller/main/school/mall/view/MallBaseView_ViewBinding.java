/*
 * Finds the grid's RecyclerView by id for MallBaseView and sets the field to null on unbind. The
 * lookup throws if the view is missing or is not a RecyclerView, and a second unbind throws
 * IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.school.mall.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class MallBaseView_ViewBinding implements Unbinder {
  public MallBaseView target;

  public MallBaseView_ViewBinding(MallBaseView target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, ViewIds2.recycle_view, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MallBaseView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
  }
}
