/*
 * Binder for ScripReceivedItemView: it fills `tvContent` and `tvIndex` from the inflated row, and
 * `unbind` nulls both fields. A second unbind throws.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.ViewIds2;

public class ScripReceivedItemView_ViewBinding implements Unbinder {
    public ScripReceivedItemView target;

    public ScripReceivedItemView_ViewBinding(ScripReceivedItemView target, View source) {
        this.target = target;

        // Throws if either ID is absent or is not of the expected class, so the layout must
        // contain both views.
        target.tvContent = Utils.findRequiredViewAsType(source, ViewIds2.tv_content, "field 'tvContent'", NoteStyleTextView.class);
        target.tvIndex = Utils.findRequiredViewAsType(source, ViewIds2.tv_index, "field 'tvIndex'", XDPTextView.class);
    }

    @Override
    public void unbind() {
        ScripReceivedItemView target = this.target;
        // Detects a repeated unbind. `target` is cleared before the fields, so any later call
        // fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.tvIndex = null;
    }
}
