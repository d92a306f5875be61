/*
 * Fills BaseNameEditActivity's annotated view fields from the given root and routes clicks on the
 * clear icon to clearBtnClick. The clear icon view is also kept in a field so that unbind can
 * detach its listener.
 */
package com.ralrelio.xiaodupi.controller.main.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.ClickGuard;
import unnamed.ViewIds;

public class BaseNameEditActivity_ViewBinding implements Unbinder {
  public BaseNameEditActivity target;

  public View clearNameView;

  public BaseNameEditActivity_ViewBinding(BaseNameEditActivity target, View source) {
    this.target = target;

    target.titleIV = Utils.findRequiredViewAsType(source, ViewIds.title_img, "field 'titleIV'", ImageView.class);
    target.nameET = Utils.findRequiredViewAsType(source, ViewIds.et_name, "field 'nameET'", EditText.class);
    View view;
    // The view is found once and serves both as the clearNameIV field and as the click target. If
    // it is missing, the lookup throws with this description.
    view = Utils.findRequiredView(source, ViewIds.iv_clear_name, "field 'clearNameIV' and method 'clearBtnClick'");
    target.clearNameIV = Utils.castView(view, ViewIds.iv_clear_name, "field 'clearNameIV'", ImageView.class);
    clearNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
		// A click that ClickGuard reports as blocked never reaches clearBtnClick.
		if (ClickGuard.isBlocked(p0)) {
			return;
		}
        target.clearBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    BaseNameEditActivity target = this.target;
    // A second call to unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleIV = null;
    target.nameET = null;
    target.clearNameIV = null;

    // The listener is removed while the view reference still exists; the field is then cleared.
    clearNameView.setOnClickListener(null);
    clearNameView = null;
  }
}
