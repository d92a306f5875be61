/*
 * Short-lived message dialog: setMessage writes text into gradeText. Once created, the dialog
 * dismisses itself 1500 ms later through a Handler posted from onCreate.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import unnamed.BaseBindingDialog;
import kotlin.jvm.functions.Function1;
import unnamed.DialogChestSaveBinding;

public class ChestSaveDialog extends BaseBindingDialog<DialogChestSaveBinding> {
    public Handler handler = new Handler();

    public ChestSaveDialog(Context context, int themeResId) {
        super(context, themeResId);

        Window window = getWindow();
        // FLAG_ALT_FOCUSABLE_IM inverts how this window interacts with the input method compared
        // with its normal focusability.
        window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    public void setMessage(String message) {
        getBinding().gradeText.setText(message);
    }

    @Override
    public Function1<LayoutInflater, DialogChestSaveBinding> bindingFactory() {
        return DialogChestSaveBinding::inflate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The timer starts at creation, so the 1500 ms count from the first show, not from when
        // setMessage is called.
        handler.postDelayed(() -> dismiss(), 1500);
    }
}
