/*
 * Binds GroupGamePersonView's gridView field to the view under ViewIds2.gridview and sets it back
 * to null in unbind.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.CustomGridView;

import unnamed.ViewIds2;

public class GroupGamePersonView_ViewBinding implements Unbinder {
  public GroupGamePersonView target;

  /**
   * gridView must be a CustomGridView in the layout, and any other type fails at bind time.
   */
  public GroupGamePersonView_ViewBinding(GroupGamePersonView target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, ViewIds2.gridview, "field 'gridView'", CustomGridView.class);
  }

  @Override
  public void unbind() {
    GroupGamePersonView target = this.target;
    // Throws on a second call, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any later read of gridView on the target sees null until it is bound again.
    target.gridView = null;
  }
}
