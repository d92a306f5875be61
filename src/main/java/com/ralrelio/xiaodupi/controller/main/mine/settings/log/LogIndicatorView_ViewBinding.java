/*
 * Fills LogIndicatorView's viewProgress field from the inflated layout. unbind clears the field
 * and may run only once; a second call throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.log;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class LogIndicatorView_ViewBinding implements Unbinder {
    public LogIndicatorView target;

    public LogIndicatorView_ViewBinding(LogIndicatorView target, View source) {
        this.target = target;

        // findRequiredView throws when source has no view with this id, and names the field in the
        // message.
        target.viewProgress = Utils.findRequiredView(source, ViewIds2.view_progress, "field 'viewProgress'");
    }

    @Override
    public void unbind() {
        LogIndicatorView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewProgress = null;
    }
}
