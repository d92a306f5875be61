/*
 * Finds the dialog's barrage widget in source and assigns it to the dialog's field. unbind nulls
 * that field and throws if the binding was already cleared.
 */
package com.ralrelio.xiaodupi.controller.main.level.game;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.LevelBarrageView;

import unnamed.ViewIds2;

public class BarrageDialog_ViewBinding implements Unbinder {
  public BarrageDialog target;

  public BarrageDialog_ViewBinding(BarrageDialog target, View source) {
    this.target = target;

    target.barrageView = Utils.findRequiredViewAsType(source, ViewIds2.barrage_view, "field 'barrageView'", LevelBarrageView.class);
  }

  @Override
  public void unbind() {
    BarrageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barrageView = null;
  }
}
