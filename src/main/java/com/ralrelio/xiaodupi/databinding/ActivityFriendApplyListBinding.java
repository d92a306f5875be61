/*
 * Inflates activity_friend_apply_list, looks up the back button and the request list, and fails at
 * once if either is absent, so a built binding never holds null views.
 */
package com.ralrelio.xiaodupi.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.R;

/**
 * View binding of the friend requests page: back button and the request list.
 */
public final class ActivityFriendApplyListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ScaleButton btnBack;
    public final RecyclerView rvFriendList;

    private ActivityFriendApplyListBinding(ConstraintLayout rootView, ScaleButton btnBack, RecyclerView rvFriendList) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.rvFriendList = rvFriendList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityFriendApplyListBinding inflate(LayoutInflater inflater) {
        // No parent, so the root's layout_ attributes are dropped.
        View root = inflater.inflate(R.layout.activity_friend_apply_list, null, false);
        ScaleButton btnBack = root.findViewById(R.id.btnBack);
        RecyclerView rvFriendList = root.findViewById(R.id.rvFriendList);
        // Only one id is named: when both are missing the message says btnBack.
        if (btnBack == null || rvFriendList == null) {
            throw new NullPointerException("Missing required view with ID: " + (btnBack == null ? "btnBack" : "rvFriendList"));
        }
        // The cast throws ClassCastException if the root is not a ConstraintLayout.
        return new ActivityFriendApplyListBinding((ConstraintLayout) root, btnBack, rvFriendList);
    }
}
