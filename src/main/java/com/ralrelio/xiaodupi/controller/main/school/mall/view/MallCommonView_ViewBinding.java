/*
 * Finds the heading XDPTextView and the grid RecyclerView by id for MallCommonView and sets both
 * to null on unbind. Each lookup throws if the view is missing or of another class. Unbinding
 * twice throws IllegalStateException, because target is cleared first.
 */
package com.ralrelio.xiaodupi.controller.main.school.mall.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.ViewIds2;

public class MallCommonView_ViewBinding implements Unbinder {
  public MallCommonView target;

  public MallCommonView_ViewBinding(MallCommonView target, View source) {
    this.target = target;

    target.tvNewClothes = Utils.findRequiredViewAsType(source, ViewIds2.tv_new_clothes, "field 'tvNewClothes'", XDPTextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, ViewIds2.recycle_view, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MallCommonView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewClothes = null;
    target.recycleView = null;
  }
}
