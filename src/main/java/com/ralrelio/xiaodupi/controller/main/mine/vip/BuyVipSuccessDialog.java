/*
 * Shows a short purchase-success message and then closes itself. A caller sets the text with
 * setContent; onViewCreated styles the status bar and then calls showContentThenDismiss, which
 * writes the text into the binding's titleView and schedules dismissDialog three seconds later.
 * The binding comes from a lazy delegate that inflates on the first getBinding call. The text is
 * copied to the view only once, so setContent has to be called before the view is created.
 */
package com.ralrelio.xiaodupi.controller.main.mine.vip;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.ralrelio.component.base.fragment.BaseBindingDialogFragment;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import unnamed.LayoutIds;
import com.gyf.immersionbar.ImmersionBar;
import unnamed.DialogBuyVipSuccessBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.ColorIds;
import kotlin.LazyThreadSafetyMode;
import kotlin.reflect.KProperty;

public final class BuyVipSuccessDialog extends BaseBindingDialogFragment {
    // Reflection metadata for the lazily created mBinding property
    public static final KProperty[] propertyDelegates;
    static {
        KProperty[] propertyArray = new KProperty[1];
        PropertyReference1Impl propertyGetter = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BuyVipSuccessDialog.class), "mBinding", "getMBinding()Lcom/ralrelio/xiaodupi/databinding/DialogBuyVipSuccessBinding;");
        Reflection.property1(propertyGetter);
        propertyArray[0] = propertyGetter;
        propertyDelegates  = propertyArray;
    }

    public HashMap viewCache8;

    public BuyVipSuccessDialog() {
    }

    public BuyVipSuccessDialog(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    @Override
    public DialogBuyVipSuccessBinding getBinding() {
        // The first call runs BuyVipSuccessDialog$BindingInflater and later calls return the same
        // binding; LazyThreadSafetyMode.NONE does no locking, so every call must stay on one
        // thread.
        Lazy delegate = this.bindingDelegate;
        KProperty property = propertyDelegates[0];
        return (DialogBuyVipSuccessBinding) delegate.getValue();
    }
    public final Lazy bindingDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BuyVipSuccessDialog$BindingInflater(this));

    /**
     * Defaults to empty, so showing the dialog without calling setContent leaves the title blank.
     */
    public String content = "";

    public final void setContent(String string) {
        Intrinsics.checkParameterIsNotNull(string, "<set-?>");
        this.content = string;
    }


    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache8;
        // The cache map may never have been created, so a null map is skipped rather than cleared.
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // A white status bar with a dark font keeps the status icons visible, and
        // fitsSystemWindows keeps the content from drawing under the bar.
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(ColorIds.white);
        mImmersionBar.fitsSystemWindows(true);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.init();
        showContentThenDismiss();
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.dialog_buy_vip_success;
    }

    public final void showContentThenDismiss() {
        TextView textView = getBinding().titleView;
        Intrinsics.checkExpressionValueIsNotNull(textView, "mBinding.tvContent");
        textView.setText(this.content);
        // new Handler() uses the calling thread's looper, which is the main looper here because
        // onViewCreated runs there; 3000L is in milliseconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                dismissDialog();
            }
        }, 3000L);
    }

}
