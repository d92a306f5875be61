/*
 * Zero-argument function that inflates the lottery draw view binding with the given activity's
 * layout inflater; the activity wraps it in a lazy holder, so inflation happens on first access.
 */
package com.ralrelio.xiaodupi.controller.main.school.prizeDraw;

import android.app.Activity;
import android.view.LayoutInflater;

import unnamed.LotteryDrawBinding;
import unnamed.HasRootView;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class BindingFactory extends Lambda implements Function0 {

    public final Activity activity;

    public BindingFactory(Activity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final HasRootView invoke() {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        return LotteryDrawBinding.inflate(layoutInflater);
    }
}
