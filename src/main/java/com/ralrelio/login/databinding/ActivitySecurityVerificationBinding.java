/*
 * Gives typed access to the views of the security verification layout: inflate builds the tree
 * from activity_security_verification, and the private constructor takes the root as a
 * LinearLayout and finds each child by id. A screen keeps the binding and shows getRoot.
 */
package com.ralrelio.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.login.R;

/**
 * View binding for the security verification screen (activity_security_verification).
 */
public final class ActivitySecurityVerificationBinding implements ViewBinding {
    public final LinearLayout root;
    public final ScaleButton btnBack;
    public final TextView tvSendTip;
    public final EditText etPhoneNumber;
    public final EditText etVerificationCode;
    public final ScaleButton btnSendMessage;
    public final TextView tvCountDown;
    public final TextView tvVerifyCode;
    public final ScaleButton btnConfirm;
    public final ImageView animCheck;

    private ActivitySecurityVerificationBinding(View view) {
        // Fails with ClassCastException if the layout's top element is not a LinearLayout.
        root = (LinearLayout) view;
        btnBack = view.findViewById(R.id.btnBack);
        tvSendTip = view.findViewById(R.id.tvSendTip);
        etPhoneNumber = view.findViewById(R.id.etPhoneNumber);
        etVerificationCode = view.findViewById(R.id.etVerificationCode);
        btnSendMessage = view.findViewById(R.id.btnSendMessage);
        tvCountDown = view.findViewById(R.id.tvCountDown);
        tvVerifyCode = view.findViewById(R.id.tvVerifyCode);
        btnConfirm = view.findViewById(R.id.btnConfirm);
        // Each lookup gives null when the id is absent from the layout, and nothing here checks
        // for it.
        animCheck = view.findViewById(R.id.animCheck);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ActivitySecurityVerificationBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the returned root has no parent until the
        // caller shows it.
        return new ActivitySecurityVerificationBinding(inflater.inflate(R.layout.activity_security_verification, null, false));
    }
}
