/*
 * Hosts one dialog fragment in a bare activity and ends the activity once that dialog is
 * dismissed. start stores the dialog in a static field and then launches the activity.
 * createFragment reads that field back, so start must run first, and only one pending dialog can
 * be held at a time. On dismissal the field is cleared and the activity finishes 200 ms later with
 * no exit animation.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view.mineGift;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.DialogFragment;

import com.ralrelio.component.base.activity.BaseActivity;
import com.ralrelio.component.base.fragment.BaseXdpDialogFragment;
import com.ralrelio.xiaodupi.controller.SampleApplicationLike;

import unnamed.DialogActivity;
import androidx.fragment.app.FragmentActivity;
import unnamed.ScreenUtils;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 承载传入的弹窗的过渡页面，弹窗关闭后页面随之结束。
 */
public class ChatGiftSentActivity extends DialogActivity {

    /**
     * Shared between start and createFragment. If createFragment runs while this is null,
     * setOnDismissListener throws.
     */
    public static BaseXdpDialogFragment pendingDialog;

    public static void start(FragmentActivity activity, BaseXdpDialogFragment dialog) {
        pendingDialog = dialog;
        // BaseActivity callers launch with zero enter and exit animations; other activities get
        // the default transition.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).startActivityWithAnimation(new Intent(activity, ChatGiftSentActivity.class), 0, 0);
        } else {
            activity.startActivity(new Intent(activity, ChatGiftSentActivity.class));
        }
    }

    @Override
    public DialogFragment createFragment() {
        pendingDialog.setOnDismissListener(new BaseXdpDialogFragment.DismissListener() {
            @Override
            public void onDismiss() {
                pendingDialog = null;
                // finish runs 200 ms after dismissal, and the zero transition right after it
                // suppresses the exit animation.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        overridePendingTransition(0, 0);
                    }
                }, 200);
            }
        });
        return pendingDialog;
    }

    @Override
    public float getSizeInDp() {
        // Width in dp: 500 on tablets, 375 on phones.
        return ScreenUtils.isTablet(SampleApplicationLike.getAppContext()) ? 500 : 375;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ImmersionBar helper = ImmersionBar.with(this);
        helper.transparentStatusBar();
        helper.init();

    }
}
