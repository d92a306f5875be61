/*
 * Holds typed references to the views of the password login layout, so a screen finds each view
 * once and then works with the fields. The static inflate builds the view tree and passes it to
 * the private constructor, which casts the root and looks up every child by id; getRoot hands that
 * root back to be shown.
 */
package com.ralrelio.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.login.R;

/**
 * View binding for the password login screen (activity_password_login).
 */
public final class ActivityPasswordLoginBinding implements ViewBinding {
    /**
     * The inflated top view itself; the cast in the constructor throws ClassCastException if the
     * layout's top element is not a LinearLayout.
     */
    public final LinearLayout root;
    public final RelativeLayout rootLayout;
    public final ScaleButton btnBack;
    public final ScaleButton btnRegister;
    public final EditText etPhoneNumber;
    public final EditText etPassword;
    public final ScaleButton btnClear;
    public final ScaleButton btnShow;
    public final TextView tvError;
    public final ScaleButton btnConfirm;
    public final ScaleButton btnProtocol;
    public final TextView tvAgreement;

    private ActivityPasswordLoginBinding(View view) {
        root = (LinearLayout) view;
        // findViewById returns null when an id is not in this tree, so a view missing from the
        // layout leaves its field null without any error here.
        rootLayout = view.findViewById(R.id.rootLayout);
        btnBack = view.findViewById(R.id.btnBack);
        btnRegister = view.findViewById(R.id.btnRegister);
        etPhoneNumber = view.findViewById(R.id.etPhoneNumber);
        etPassword = view.findViewById(R.id.etPassword);
        btnClear = view.findViewById(R.id.btnClear);
        btnShow = view.findViewById(R.id.btnShow);
        tvError = view.findViewById(R.id.tvError);
        btnConfirm = view.findViewById(R.id.btnConfirm);
        btnProtocol = view.findViewById(R.id.btnProtocol);
        tvAgreement = view.findViewById(R.id.tvAgreement);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityPasswordLoginBinding inflate(LayoutInflater inflater) {
        // No parent is given and nothing is attached, so the caller must add the root itself, for
        // example with setContentView(getRoot()).
        return new ActivityPasswordLoginBinding(inflater.inflate(R.layout.activity_password_login, null, false));
    }
}
