package com.ralrelio.xiaodupi.controller.main.mine.sign;

import android.app.Activity;
import android.view.LayoutInflater;

import unnamed.ActivityChangeSignatureBinding;
import unnamed.a92;
import unnamed.ha2;
import unnamed.yg;

/**
 * Each invoke inflates a new ActivityChangeSignatureBinding, so only the lazy binding holder
 * should call it.
 */
public final class ChangeSignatureActivity$BindingProvider extends ha2 implements a92 {
    public final Activity activity;

    public ChangeSignatureActivity$BindingProvider(Activity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final yg invoke() {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        return ActivityChangeSignatureBinding.inflate(layoutInflater);
    }
}
