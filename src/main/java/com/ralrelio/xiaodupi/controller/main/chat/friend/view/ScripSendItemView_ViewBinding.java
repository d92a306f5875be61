/*
 * Binder for ScripSendItemView: the constructor assigns `rootView`, `tvIndex` and `tvArriveDate`
 * from the inflated row, and `unbind` sets them back to null.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.ViewIds2;

public class ScripSendItemView_ViewBinding implements Unbinder {
    public ScripSendItemView target;

    public ScripSendItemView_ViewBinding(ScripSendItemView target, View source) {
        this.target = target;

        // Each lookup is required and type-checked. A missing ID or a view of another class raises
        // an error while the row is being built, rather than leaving a null field.
        target.rootView = Utils.findRequiredViewAsType(source, ViewIds2.root_view, "field 'rootView'", RelativeLayout.class);
        target.tvIndex = Utils.findRequiredViewAsType(source, ViewIds2.tv_index, "field 'tvIndex'", XDPTextView.class);
        target.tvArriveDate = Utils.findRequiredViewAsType(source, ViewIds2.tv_arrive_date, "field 'tvArriveDate'", XDPTextView.class);
    }

    @Override
    public void unbind() {
        ScripSendItemView target = this.target;
        // Guards against unbinding twice. `target` is nulled before the fields so that a repeat
        // call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.tvIndex = null;
        target.tvArriveDate = null;
    }
}
