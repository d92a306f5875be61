/*
 * Extends the base name-edit binding so the right button also calls rightBtnClick, with debouncing
 * and a ClickGuard check that can stop the call.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.controller.main.mine.BaseNameEditActivity_ViewBinding;

import unnamed.ClickGuard;
import unnamed.ViewIds;

public class SetMyNicknameInDiscussionActivity_ViewBinding extends BaseNameEditActivity_ViewBinding {
    /**
     * Kept separate from the base class's own target, so each level can detect a repeated unbind.
     */
    private SetMyNicknameInDiscussionActivity target2;

    private View rightBtnView;

    public SetMyNicknameInDiscussionActivity_ViewBinding(final SetMyNicknameInDiscussionActivity target, View source) {
        super(target, source);
        this.target2 = target;

        View view;
        view = Utils.findRequiredView(source, ViewIds.right_btn, "method 'rightBtnClick'");
        rightBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if(ClickGuard.interceptClick(v)) return;
                target.rightBtnClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws before anything is touched. Otherwise this level's listener is
        // detached first, and then super.unbind clears the base bindings.
        if (target2 == null) throw new IllegalStateException("Bindings already cleared.");
        this.target2 = null;

        rightBtnView.setOnClickListener(null);
        rightBtnView = null;
        super.unbind();
    }
}
