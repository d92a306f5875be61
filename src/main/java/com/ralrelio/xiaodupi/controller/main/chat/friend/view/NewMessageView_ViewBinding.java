/*
 * Assigns the count and title TextViews of a NewMessageView from source by id; unbind() nulls both
 * once and throws if it is called again.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class NewMessageView_ViewBinding implements Unbinder {
    public NewMessageView target;

    public NewMessageView_ViewBinding(NewMessageView target, View source) {
        this.target = target;
        // There are no click handlers here, so unbind has no listener to remove.
        target.numText = Utils.findRequiredViewAsType(source, ViewIds2.num_text, "field 'numText'", TextView.class);
        target.messageTitle = Utils.findRequiredViewAsType(source, ViewIds2.text, "field 'messageTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        NewMessageView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.numText = null;
        target.messageTitle = null;
    }
}
