package com.ralrelio.login.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import unnamed.ClickGuard;
import unnamed.R;

/**
 * The user agreement and privacy policy. Mode 0 is the first-run dialog, which can't be cancelled
 * and whose refusal runs the refuse callback (the login screen exits the app); mode 1, opened from
 * the agreement text, only closes on refusal. The title and text come from the server
 * (LoginApi.appInstall) when it gives them.
 */
public class AgreementDialog extends Dialog {
    public static String titleText = "用户协议和隐私政策";
    public static String contentText = "请阅读《用户协议》和《隐私政策》。点击“同意”即表示您已阅读并同意以上协议。";

    private int mode;
    private Runnable agreeCallback;
    private Runnable refuseCallback;

    public AgreementDialog(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setAgreeCallback(Runnable agreeCallback) {
        this.agreeCallback = agreeCallback;
    }

    public void setRefuseCallback(Runnable refuseCallback) {
        this.refuseCallback = refuseCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);
        setCancelable(mode != 0);
        ((TextView) findViewById(R.id.tvTitle)).setText(titleText);
        ((TextView) findViewById(R.id.tvContent)).setText(contentText);
        TextView btnRefuse = findViewById(R.id.btnRefuse);
        btnRefuse.setText(mode == 0 ? R.string.agreement_refuse_exit : R.string.agreement_refuse);
        btnRefuse.setOnClickListener(v -> {
            if (ClickGuard.onClick(v)) {
                return;
            }
            dismiss();
            if (refuseCallback != null) {
                refuseCallback.run();
            }
        });
        findViewById(R.id.btnAgree).setOnClickListener(v -> {
            if (ClickGuard.onClick(v)) {
                return;
            }
            dismiss();
            if (agreeCallback != null) {
                agreeCallback.run();
            }
        });
    }
}
