/*
 * Binds the single content text view of ChatReceivedPacketView by id, throwing if the view is
 * absent or not a TextView, and unbind nulls it.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class ChatReceivedPacketView_ViewBinding implements Unbinder {
    public ChatReceivedPacketView target;

    public ChatReceivedPacketView_ViewBinding(ChatReceivedPacketView target, View source) {
        this.target = target;
        target.contentText = Utils.findRequiredViewAsType(source, ViewIds2.content, "field 'contentText'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatReceivedPacketView target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentText = null;
    }
}
