/*
 * Shows a full-screen dialog with a message set through setContent, which closes when the close
 * button or the area around the content is tapped.
 */
package com.ralrelio.xiaodupi.controller.main.school.XdpCoin;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import unnamed.BaseBindingDialog;
import kotlin.jvm.functions.Function1;
import unnamed.DialogGiftSentBinding;
import unnamed.StyleRes;

public class GiftSentDialog extends BaseBindingDialog<DialogGiftSentBinding> {

    public GiftSentDialog(Context context) {
        super(context, StyleRes.FullScreenDialogTheme);
    }

    public void setContent(String content){
        getBinding().tipsContentTv.setText(content);
    }

    @Override
    public Function1<LayoutInflater, DialogGiftSentBinding> getBindingFactory() {
        return DialogGiftSentBinding::inflate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        // A no-op listener makes the content panel consume its own taps, so they do not reach
        // rootLayout and close the dialog.
        getBinding().mainLayout.setOnClickListener(v -> {});
        getBinding().closeBtn.setOnClickListener(v -> close());
        getBinding().rootLayout.setOnClickListener(v -> close());
    }

    public void close() {
        this.dismiss();
    }
}
