/*
 * Extends the chat message binding to also look up the feedback text view. The target is stored in
 * its own field so the parent keeps its reference. unbind clears this level first and then
 * delegates. A second call throws before it reaches the parent.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.view;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.controller.main.chat.view.ChatMessageBaseView_ViewBinding;

import unnamed.ViewIds2;

public class FeedBackChatBaseView_ViewBinding extends ChatMessageBaseView_ViewBinding {
    public FeedBackChatBaseView feedBackTarget;

    public FeedBackChatBaseView_ViewBinding(FeedBackChatBaseView target, View source) {
        super(target, source);

        this.feedBackTarget = target;

        target.textView = Utils.findRequiredViewAsType(source, ViewIds2.content_text, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        FeedBackChatBaseView feedBackTarget = this.feedBackTarget;
        if (feedBackTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.feedBackTarget = null;

        feedBackTarget.textView = null;

        super.unbind();
    }
}
