/*
 * ButterKnife binding for WebActivity: the constructor sets the activity's rootView from the
 * source view, and unbind clears it and drops the reference to the activity.
 */
package com.ralrelio.xiaodupi.controller.base;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class WebActivity_ViewBinding implements Unbinder {
    public WebActivity target;

    public WebActivity_ViewBinding(WebActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException naming field 'rootView' when ViewIds2.rl_root_view is
        // missing or is not a RelativeLayout.
        target.rootView = Utils.findRequiredViewAsType(source, ViewIds2.rl_root_view, "field 'rootView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        WebActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
    }
}
