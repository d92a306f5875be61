/*
 * Butter Knife binding that finds the two text views by id in the source view and stores them on
 * the target, and unbind clears them again.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class ChatReceiveRedPacketView_ViewBinding implements Unbinder {
    public ChatReceiveRedPacketView target;

    public ChatReceiveRedPacketView_ViewBinding(ChatReceiveRedPacketView target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view is not a TextView.
        target.contentText = Utils.findRequiredViewAsType(source, ViewIds2.content_text, "field 'contentText'", TextView.class);
        target.tvExtra = Utils.findRequiredViewAsType(source, ViewIds2.tv_extra, "field 'tvExtra'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatReceiveRedPacketView target = this.target;
        // target is cleared before the fields, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentText = null;
        target.tvExtra = null;
    }
}
