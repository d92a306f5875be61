/*
 * Small-layout tips dialog built on BaseNewTipsDialog. onCreate wires both buttons to the
 * inherited onClick. setupViews then configures button count, message, backgrounds, texts and text
 * colors in one call.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import kotlin.jvm.functions.Function1;
import unnamed.DialogBaseTipsSmallBinding;
import unnamed.LayoutIds;

public class SmallBaseNewTipsDialog extends BaseNewTipsDialog<DialogBaseTipsSmallBinding> {


    public SmallBaseNewTipsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public Function1<LayoutInflater, DialogBaseTipsSmallBinding> bindingFactory() {
        return DialogBaseTipsSmallBinding::inflate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binds after setContentView, so it binds to the binding's layout.
        setContentView(getBinding().getRoot());
        ButterKnife.bind(this);
        getBinding().leftBtn.setOnClickListener(this);
        getBinding().rightBtn.setOnClickListener(this);
    }

    /**
     * Style 1 hides the left button and the marginRight spacer, and style 2 shows both; other
     * styles keep the current visibility. A null drawable or an empty text keeps that button's
     * existing background or label. Example: setupViews(1, msg, null, c1, null, "OK", c2, null)
     * shows one button reading "OK".
     */
    public void setupViews(int buttonStyle, String message, String leftButtonText, int leftButtonColor, Drawable leftButtonDrawable, String rightButtonText, int rightButtonColor, Drawable rightButtonDrawable) {
        if (buttonStyle == 1) {
            getBinding().leftBtn.setVisibility(View.GONE);
            getBinding().marginRight.setVisibility(View.GONE);
        } else if (buttonStyle == 2) {
            getBinding().leftBtn.setVisibility(View.VISIBLE);
            getBinding().marginRight.setVisibility(View.VISIBLE);
        }
        getBinding().messegeText.setText(message);
        if (leftButtonDrawable != null) {
            getBinding().leftBtn.setBackground(leftButtonDrawable);
        }
        if (rightButtonDrawable != null) {
            getBinding().rightBtn.setBackground(rightButtonDrawable);
        }
        if (!TextUtils.isEmpty(leftButtonText)) {
            getBinding().leftBtn.setText(leftButtonText);
        }
        if (!TextUtils.isEmpty(rightButtonText)) {
            getBinding().rightBtn.setText(rightButtonText);
        }
        // Both colors are applied in every case and must be color ints, not resource ids; 0 makes
        // the text fully transparent.
        getBinding().leftBtn.setTextColor(leftButtonColor);
        getBinding().rightBtn.setTextColor(rightButtonColor);
    }
}
