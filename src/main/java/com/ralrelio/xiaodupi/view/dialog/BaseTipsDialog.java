/*
 * Tip dialog built on BaseDialogBinding whose button row shows zero, one or two buttons, as chosen
 * by showButtons. A button click notifies the listener with "leftButton" or "rightButton" and then
 * dismisses. Dismissing also pulls tipView out of parentView when it was attached. Touches outside
 * the dialog do not cancel it.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.BaseBindingDialog;
import unnamed.BaseDialogBinding;
import kotlin.jvm.functions.Function1;
import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class BaseTipsDialog extends BaseBindingDialog<BaseDialogBinding> implements View.OnClickListener {
    public ViewGroup tipView;
    public ViewGroup parentView;
    public OnButtonClickListener listener;

    public BaseTipsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * buttonStyle 0 hides both buttons, 1 hides the left button and labels the right one, and 2
     * shows and labels both. Any other value changes nothing. Only styles 1 and 2 register this
     * dialog as the buttons' click listener. Example: showButtons(1, null, "OK") hides the left
     * button and sets the right one to "OK", and leftButtonText is ignored.
     */
    public void showButtons(int buttonStyle, String leftButtonText, String rightButtonText) {
        switch (buttonStyle) {
            case 0:
                getBinding().leftBtn.setVisibility(View.GONE);
                getBinding().rightBtn.setVisibility(View.GONE);
                break;

            case 1:
                getBinding().rightBtn.setText(rightButtonText);
                getBinding().rightBtn.setOnClickListener(this);
                getBinding().leftBtn.setVisibility(View.GONE);
                break;

            case 2:
                getBinding().leftBtn.setVisibility(View.VISIBLE);
                getBinding().leftBtn.setText(leftButtonText);
                getBinding().leftBtn.setOnClickListener(this);
                getBinding().rightBtn.setVisibility(View.VISIBLE);
                getBinding().rightBtn.setText(rightButtonText);
                getBinding().rightBtn.setOnClickListener(this);
                break;

            default:
                return;
        }
    }


    @Override
    public Function1<LayoutInflater, BaseDialogBinding> bindingFactory() {
        return BaseDialogBinding::inflate;
    }

    public interface OnButtonClickListener {
        void onButtonClick(String name);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (tipView != null) {
            parentView.removeView(tipView);
        }
    }

    @Override
    public void onClick(View v) {
        // When ClickGuard.onClick reports true, the click is dropped without notifying the
        // listener or dismissing.
        if(ClickGuard.onClick(v))return;
        if (v.getId() == ViewIds2.left_btn) {
            if (listener != null) {
                listener.onButtonClick("leftButton");
            }
        } else if (v.getId() == ViewIds2.right_btn) {
            if (listener != null) {
                listener.onButtonClick("rightButton");
            }
        } else {
            return;
        }

        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Outside touches do not close the dialog; a button or an explicit dismiss does.
        setCanceledOnTouchOutside(false);
    }
}
