/*
 * Inflates activity_change_nickname_diy with no parent and keeps its LinearLayout root with the
 * back button, nickname box and confirm button, found by id; the private constructor makes inflate
 * the only way to build it.
 */
package com.ralrelio.xiaodupi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.R;

/**
 * View binding of the typed-nickname page (activity_change_nickname_diy).
 */
public final class ActivityChangeNicknameDiyBinding implements ViewBinding {
    public final LinearLayout root;
    public final ScaleButton btnBack;
    public final EditText etNickname;
    public final ScaleButton btnConfirm;

    private ActivityChangeNicknameDiyBinding(View view) {
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        root = (LinearLayout) view;
        btnBack = view.findViewById(R.id.btnBack);
        etNickname = view.findViewById(R.id.etNickname);
        btnConfirm = view.findViewById(R.id.btnConfirm);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityChangeNicknameDiyBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so layout_ attributes on the root are not applied.
        return new ActivityChangeNicknameDiyBinding(inflater.inflate(R.layout.activity_change_nickname_diy, null, false));
    }
}
