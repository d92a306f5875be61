/*
 * Binds ChatDiscussionNotifyView's contentText as a TextView in the constructor and fails if the
 * view is absent or of another type. unbind nulls the field and the target, and a second call
 * throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class ChatDiscussionNotifyView_ViewBinding implements Unbinder {
    public ChatDiscussionNotifyView target;

    public ChatDiscussionNotifyView_ViewBinding(ChatDiscussionNotifyView target, View source) {
        this.target = target;
        target.contentText = Utils.findRequiredViewAsType(source, ViewIds2.content_text, "field 'contentText'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatDiscussionNotifyView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.contentText = null;
    }
}
