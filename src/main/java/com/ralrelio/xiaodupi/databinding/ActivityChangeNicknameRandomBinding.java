/*
 * Inflates activity_change_nickname_random with no parent and keeps its ConstraintLayout root with
 * the top bar, back button, nickname list and the refresh and confirm buttons, found by id. Only
 * inflate builds it.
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
 * View binding of the random-nickname page (activity_change_nickname_random).
 */
public final class ActivityChangeNicknameRandomBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout clTop;
    public final ScaleButton btnBack;
    public final RecyclerView rvNickname;
    public final ScaleButton btnRefresh;
    public final ScaleButton btnConfirm;

    private ActivityChangeNicknameRandomBinding(View view) {
        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        root = (ConstraintLayout) view;
        clTop = view.findViewById(R.id.clTop);
        btnBack = view.findViewById(R.id.btnBack);
        rvNickname = view.findViewById(R.id.rvNickname);
        btnRefresh = view.findViewById(R.id.btnRefresh);
        btnConfirm = view.findViewById(R.id.btnConfirm);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ActivityChangeNicknameRandomBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are not applied; whoever adds the root
        // gives it its own layout params.
        return new ActivityChangeNicknameRandomBinding(inflater.inflate(R.layout.activity_change_nickname_random, null, false));
    }
}
