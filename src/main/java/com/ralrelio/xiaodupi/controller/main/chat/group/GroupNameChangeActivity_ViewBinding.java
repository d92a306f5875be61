/*
 * Connects GroupNameChangeActivity's views and click handlers. The constructor stores the title
 * image, name input and clear icon in the activity. It also attaches debounced listeners that call
 * clearBtnClick and rightBtnClick. The two clicked views are kept so that unbind can detach their
 * listeners and clear the fields.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.ClickGuard;
import unnamed.ViewIds;

public class GroupNameChangeActivity_ViewBinding implements Unbinder {
    private GroupNameChangeActivity target;

    private View clearNameView;
    private View rightBtnView;

    public GroupNameChangeActivity_ViewBinding(final GroupNameChangeActivity target, View source) {
        this.target = target;

        target.titleIV = Utils.findRequiredViewAsType(source, ViewIds.title_img, "field 'titleIV'", ImageView.class);
        target.groupNameET = Utils.findRequiredViewAsType(source, ViewIds.et_group_name, "field 'groupNameET'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, ViewIds.iv_clear_name, "field 'clearNameIV' and method 'clearBtnClick'");
        target.clearNameIV = Utils.castView(view, ViewIds.iv_clear_name, "field 'clearNameIV'", ImageView.class);
        clearNameView = view;
        // DebouncingOnClickListener drops rapid repeat clicks. If ClickGuard.interceptClick
        // returns true, the call stops before reaching the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if(ClickGuard.interceptClick(v)) return;
                target.clearBtnClick();
            }
        });
        // The right button has no field in the activity; only its click method is bound.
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
        GroupNameChangeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleIV = null;
        target.groupNameET = null;
        target.clearNameIV = null;

        // Removing the listeners drops the references to the activity that the views held through
        // the anonymous listener classes.
        clearNameView.setOnClickListener(null);
        clearNameView = null;
        rightBtnView.setOnClickListener(null);
        rightBtnView = null;
    }
}
