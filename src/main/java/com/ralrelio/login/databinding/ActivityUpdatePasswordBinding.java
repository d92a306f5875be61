/*
 * Binds the views of the set or change password layout for typed use. The first password entry and
 * the confirm entry each have a clear button, a FrameLayout and a TextView, so code that handles
 * one entry usually has a twin for the other. inflate builds the tree and the private constructor
 * casts the root and finds each view by id; getRoot returns that root.
 */
package com.ralrelio.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.login.R;

/**
 * View binding for the set/change password screen (activity_update_password).
 */
public final class ActivityUpdatePasswordBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout llContent;
    public final ScaleButton btnBack;
    public final TextView tvTitle;
    public final EditText etPassword;
    public final ScaleButton btnClear;
    public final FrameLayout vShowClick;
    /**
     * Typed as a TextView, unlike the other buttons of this binding, which are ScaleButtons.
     */
    public final TextView btnShow;
    public final EditText etPasswordConfirm;
    public final ScaleButton btnClearConfirm;
    public final FrameLayout vShowClickConfirm;
    public final TextView btnShowConfirm;
    public final ScaleButton btnConfirm;

    private ActivityUpdatePasswordBinding(View view) {
        // Throws ClassCastException unless the layout's top element is a LinearLayout.
        root = (LinearLayout) view;
        // findViewById returns null for an id the layout lacks, so such a field stays null.
        llContent = view.findViewById(R.id.llContent);
        btnBack = view.findViewById(R.id.btnBack);
        tvTitle = view.findViewById(R.id.tvTitle);
        etPassword = view.findViewById(R.id.etPassword);
        btnClear = view.findViewById(R.id.btnClear);
        vShowClick = view.findViewById(R.id.vShowClick);
        btnShow = view.findViewById(R.id.btnShow);
        etPasswordConfirm = view.findViewById(R.id.etPasswordConfirm);
        btnClearConfirm = view.findViewById(R.id.btnClearConfirm);
        vShowClickConfirm = view.findViewById(R.id.vShowClickConfirm);
        btnShowConfirm = view.findViewById(R.id.btnShowConfirm);
        btnConfirm = view.findViewById(R.id.btnConfirm);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityUpdatePasswordBinding inflate(LayoutInflater inflater) {
        // No parent and no attach, so the caller must place the root, for example by
        // setContentView(getRoot()).
        return new ActivityUpdatePasswordBinding(inflater.inflate(R.layout.activity_update_password, null, false));
    }
}
