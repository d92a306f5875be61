/*
 * Stateless click listener shared through INSTANCE. It drops clicks that ClickGuard rejects and
 * otherwise navigates with ARouter to the security verification route.
 */
package com.ralrelio.login.activity;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.ClickGuard;

public final class SecurityVerificationClickListener implements View.OnClickListener {
    public static final SecurityVerificationClickListener INSTANCE = new SecurityVerificationClickListener();

    @Override
    public final void onClick(View view) {
        if (ClickGuard.onClick(view)) {
            return;
        }
        ARouter.getInstance().build("/login/SecurityVerification").navigation();
    }
}
