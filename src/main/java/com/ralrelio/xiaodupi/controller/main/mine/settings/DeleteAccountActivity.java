/*
 * Activity reached through the "/chs/DeleteAccount" route that hosts the account-deletion screen.
 * Its view binding is built lazily on the first getBinding call. The back button first tries to
 * navigate up within the navigation controller of the flContainer host and closes the activity
 * only when there is nothing to go back to. Repeated taps are dropped through ClickGuard.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;

import unnamed.ActivityDeleteAccountBinding;
import unnamed.BaseActivity2;
import unnamed.ClickGuard;
import unnamed.CustomFragmentHelper3;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import unnamed.ViewIds2;

@Route(path = "/chs/DeleteAccount")
public final class DeleteAccountActivity extends BaseActivity2 {


    /**
     * NONE mode adds no locking, so the binding must be first read on a single thread.
     */
    public final Lazy bindingDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new DeleteAccountActivity$BindingInitializer(this));

    @Override
    public ActivityDeleteAccountBinding getBinding() {
        return (ActivityDeleteAccountBinding) bindingDelegate.getValue();
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    public final void setupCloseButton() {
        getBinding().btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ClickGuard.onClick(view)) {
                    return;
                }
                // leave only when there is no page left to go back to
                if (!CustomFragmentHelper3.findController(DeleteAccountActivity.this, ViewIds2.flContainer).navigateUp()) {
                    DeleteAccountActivity.this.finish();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The button is wired after the base onCreate; if the base class has not read the binding
        // yet, getBinding here is what inflates it.
        setupCloseButton();
    }
}
