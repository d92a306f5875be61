/*
 * Holds direct references to the views of activity_bind_phone, looked up once when inflate builds
 * the binding; the private constructor makes inflate the only way to get one.
 */
package com.ralrelio.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.login.R;

/**
 * View binding for the bind phone screen (activity_bind_phone).
 */
public final class ActivityBindPhoneBinding implements ViewBinding {
    public final LinearLayout root;
    public final ScaleButton btnBack;
    public final TextView tvTitle;
    public final LinearLayout clStart;
    public final TextView tvPhoneNumber;
    public final TextView tvTip;
    public final ScaleButton btnVerify;
    public final LinearLayout clBindPhone;
    public final TextView tvSendTip;
    public final EditText etPhoneNumber;
    public final EditText etVerificationCode;
    public final ScaleButton btnSendMessage;
    public final TextView tvCountDown;
    public final TextView tvVerifyCode;

    /**
     * Each view is found by id under the root; an id missing from the layout leaves its field
     * null.
     */
    private ActivityBindPhoneBinding(View view) {
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        root = (LinearLayout) view;
        btnBack = view.findViewById(R.id.btnBack);
        tvTitle = view.findViewById(R.id.tvTitle);
        clStart = view.findViewById(R.id.clStart);
        tvPhoneNumber = view.findViewById(R.id.tvPhoneNumber);
        tvTip = view.findViewById(R.id.tvTip);
        btnVerify = view.findViewById(R.id.btnVerify);
        clBindPhone = view.findViewById(R.id.clBindPhone);
        tvSendTip = view.findViewById(R.id.tvSendTip);
        etPhoneNumber = view.findViewById(R.id.etPhoneNumber);
        etVerificationCode = view.findViewById(R.id.etVerificationCode);
        btnSendMessage = view.findViewById(R.id.btnSendMessage);
        tvCountDown = view.findViewById(R.id.tvCountDown);
        tvVerifyCode = view.findViewById(R.id.tvVerifyCode);
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the root typed as LinearLayout, narrower than ViewBinding's View.
        return root;
    }

    public static ActivityBindPhoneBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied; the caller attaches the
        // root, for example through setContentView.
        return new ActivityBindPhoneBinding(inflater.inflate(R.layout.activity_bind_phone, null, false));
    }
}
