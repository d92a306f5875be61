/*
 * Binds the right-side feedback view's avatar and its own textView after the parent binding has
 * filled the base fields. unbind clears this level, then the parent's, and throws if called twice.
 * Both textView assignments resolve to content_text, so the base and subclass fields point at one
 * view.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.view;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;

import unnamed.ViewIds2;

public class FeedBackChatRightView_ViewBinding extends FeedBackChatBaseView_ViewBinding {
    public FeedBackChatRightView rightTarget;

    public FeedBackChatRightView_ViewBinding(FeedBackChatRightView target, View source) {
        super(target, source);

        this.rightTarget = target;

        target.avatarView = Utils.findRequiredViewAsType(source, ViewIds2.avatar, "field 'avatarView'", RoundedAvatarView.class);
        target.textView = Utils.findRequiredViewAsType(source, ViewIds2.content_text, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        FeedBackChatRightView rightTarget = this.rightTarget;
        if (rightTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.rightTarget = null;

        rightTarget.avatarView = null;
        rightTarget.textView = null;

        super.unbind();
    }
}
