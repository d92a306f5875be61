/*
 * Connects MyExpressionActivity's view fields and click handlers to the views in its layout, in
 * ButterKnife's binding form. Each of the three buttons gets a debouncing listener that also
 * checks ClickGuard.isFastClick before calling clickMove, clickDelete or switchStatus. unbind
 * clears the fields and removes the listeners, and a second call throws.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.ClickGuard;
import unnamed.IdRes;

public class MyExpressionActivity_ViewBinding implements Unbinder {
  public MyExpressionActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  public View moveView;

  public View deleteView;

  public View switchView;

  public MyExpressionActivity_ViewBinding(final MyExpressionActivity target, View source) {
      this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, using the description string
    // in its message.
    target.gridView = Utils.findRequiredViewAsType(source, IdRes.grid_view, "field 'gridView'", GridView.class);
    target.titleText = Utils.findRequiredViewAsType(source, IdRes.title_text, "field 'titleText'", TextView.class);
    target.editLayout = Utils.findRequiredViewAsType(source, IdRes.edit_layout, "field 'editLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, IdRes.move_btn, "field 'moveText' and method 'clickMove'");
    target.moveText = Utils.castView(view, IdRes.move_btn, "field 'moveText'", TextView.class);
    moveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A second rapid-click filter on top of the debouncing base class; a filtered click calls
        // nothing.
        if (ClickGuard.isFastClick(p0)) {
          return;
        }
        
        target.clickMove();
      }
    });
    view = Utils.findRequiredView(source, IdRes.delete_btn, "field 'deleteText' and method 'clickDelete'");
    target.deleteText = Utils.castView(view, IdRes.delete_btn, "field 'deleteText'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (ClickGuard.isFastClick(p0)) {
          return;
        }
        
        target.clickDelete();
      }
    });
    view = Utils.findRequiredView(source, IdRes.right_btn, "method 'switchStatus'");
    switchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (ClickGuard.isFastClick(p0)) {
          return;
        }
        
        target.switchStatus();
      }
    });
  }

  @Override
  public void unbind() {
    MyExpressionActivity target = this.target;
    // The target is nulled first, so a second unbind fails here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.titleText = null;
    target.editLayout = null;
    target.moveText = null;
    target.deleteText = null;

    // Removing the listeners stops the views from keeping the activity alive through the anonymous
    // classes.
    moveView.setOnClickListener(null);
    moveView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    switchView.setOnClickListener(null);
    switchView = null;
  }
}
