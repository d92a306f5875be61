package com.ralrelio.share.pay.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.ralrelio.component.base.activity.BaseActivity;
import com.ralrelio.component.base.fragment.BaseXdpDialogFragment;

import me.jessyan.autosize.internal.CancelAdapt;

import unnamed.BaseDialogActivity;
import android.app.Activity;

public class DPPayDialogActivity extends BaseDialogActivity implements CancelAdapt {
    // Dialog handed over by start() and shown by this activity
    public static DPPayDialog pendingDialog;

    /**
     * Keeps the dialog in a static field for createDialog to pick up, since it cannot travel in
     * the Intent. Only one dialog can be pending, so a second start replaces the first.
     */
    public static void start(Activity context, DPPayDialog dialog) {
        pendingDialog = dialog;

        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivityWithAnimation(new Intent(context, DPPayDialogActivity.class), 0, 0);
        } else {
            context.startActivity(new Intent(context, DPPayDialogActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public DialogFragment createDialog() {
        // With nothing pending, no dialog is created.
        if (pendingDialog == null) {
            return null;
        }
        pendingDialog.setOnDismissListener(new BaseXdpDialogFragment.DismissListener() {
            @Override
            public void onDismiss() {
                // Only release the pending dialog if it is the one this activity is showing
                if (dialogFragment == pendingDialog) {
                    pendingDialog.setOnDismissListener(null);
                    pendingDialog = null;
                }
                finish();
                // Zero transitions on close match the zero-animation launch in start.
                overridePendingTransition(0, 0);
            }
        });
        return pendingDialog;
    }

    @Override
    public void onDestroy() {
        // Drops the listener and the static reference so the dialog does not outlive this
        // activity, but only while this activity still hosts it: a dialog started since (ARouter
        // hands out the same instance again) is left to the activity that shows it.
        if (pendingDialog != null && pendingDialog.getActivity() == this) {
            pendingDialog.clearDismissListener();
            pendingDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingDialog != null) {
            pendingDialog.onResumeCheckOrder();
        }
    }
}
