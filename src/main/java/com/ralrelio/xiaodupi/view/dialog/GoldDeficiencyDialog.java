/*
 * BaseTipsDialog variant with no buttons that closes itself delayMillis (3000 ms) after creation.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import unnamed.StyleRes;

public class GoldDeficiencyDialog extends BaseTipsDialog {

    /**
     * Read when onCreate posts the timer, so any change has to happen before the dialog is first
     * shown.
     */
    public int delayMillis = 3000;

    public GoldDeficiencyDialog(Context context) {
        this(context, StyleRes.DialogTheme);

    }

    public GoldDeficiencyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, delayMillis);
        // Style 0 hides both buttons, so the timer is the only built-in way this dialog closes.
        showButtons(0, null, null);
    }
}
