/*
 * Shows the account security settings screen as a list in a RecyclerView. The view binding is
 * created lazily on the first getBinding call, and onCreate runs initView after the base setup.
 * initView wires the back button and attaches the adapter to the list with a vertical linear
 * layout.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;

import unnamed.AccountSecurityAdapter;
import unnamed.AccountSecurityBinding;
import unnamed.BaseActivity2;
import unnamed.ClickGuard;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * Registers the screen with ARouter under this path, so it can be opened by path instead of by
 * class.
 */
@Route(path = "/chs/AccountSecurity")
public final class AccountSecurityActivity extends BaseActivity2 {

    /**
     * NONE skips locking, so the binding must only be read from one thread; the first getBinding
     * call inflates it.
     */
    public final Lazy mBinding$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new AccountSecurityActivity$BindingInflater(this));

    /**
     * 账号安全设置列表adapter
     */
    public final AccountSecurityAdapter adapter = new AccountSecurityAdapter();

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public AccountSecurityBinding getBinding() {
        return (AccountSecurityBinding) mBinding$delegate.getValue();
    }

    public final void initView() {
        getBinding().btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // When ClickGuard.onClick returns true the click is dropped and finish is not
                // called.
                if (ClickGuard.onClick(view)) return;
                finish();
            }
        });
        RecyclerView recyclerView = getBinding().rvList;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "mBinding.rvList");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView recyclerView1 = getBinding().rvList;
        Intrinsics.checkNotNullExpressionValue(recyclerView1, "mBinding.rvList");
        recyclerView1.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initView();
    }
}
