/*
 * BaseNewTipsDialog using the middle tips layout. onCreate installs the binding root as content,
 * binds ButterKnife to this dialog, and routes both buttons to the inherited onClick, which
 * reports the side and dismisses.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import butterknife.ButterKnife;

import kotlin.jvm.functions.Function1;
import unnamed.DialogBaseTipsMiddleBinding;
import unnamed.LayoutIds;

public class MiddleBaseNewTipsDialog extends BaseNewTipsDialog<DialogBaseTipsMiddleBinding> {
    public MiddleBaseNewTipsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public Function1<LayoutInflater, DialogBaseTipsMiddleBinding> bindingFactory() {
        return DialogBaseTipsMiddleBinding::inflate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView runs before ButterKnife.bind, because binding looks views up in the
        // installed content.
        setContentView(getBinding().getRoot());
        ButterKnife.bind(this);
        getBinding().leftBtn.setOnClickListener(this);
        getBinding().rightBtn.setOnClickListener(this);
    }
}
