/*
 * Binds PeopleTipAvatarItemView: the avatar view is both the avatarView field and the clickAvatar
 * trigger, so it is looked up once, cast, and kept for unbind. The count label is then bound to
 * textView. Clicks pass ButterKnife's debouncing and ClickGuard.shouldIgnoreClick first. unbind
 * clears both fields and the listener and throws if called twice.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class PeopleTipAvatarItemView_ViewBinding implements Unbinder {
    public PeopleTipAvatarItemView target;

    public View viewAvatar;

    public PeopleTipAvatarItemView_ViewBinding(final PeopleTipAvatarItemView target, View source) {
        this.target = target;

        View view;
        // The description names both uses, so an error for a missing view mentions the field and
        // the method.
        view = Utils.findRequiredView(source, ViewIds2.avatar, "field 'avatarView' and method 'clickAvatar'");
        // castView fails with the field description if the avatar view is not a RoundedAvatarView.
        target.avatarView = Utils.castView(view, ViewIds2.avatar, "field 'avatarView'", RoundedAvatarView.class);
        viewAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.shouldIgnoreClick(v)) {
                    return;
                }
                target.clickAvatar();
            }
        });
        target.textView = Utils.findRequiredViewAsType(source, ViewIds2.tv_num, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        PeopleTipAvatarItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatarView = null;
        target.textView = null;

        viewAvatar.setOnClickListener(null);
        viewAvatar = null;
    }
}
