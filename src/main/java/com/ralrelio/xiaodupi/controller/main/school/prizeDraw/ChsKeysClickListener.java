/*
 * Shared, stateless click handler that ignores clicks ClickGuard rejects and otherwise opens the
 * "/chs/Keys" route through ARouter; any number of views can reuse its single static instance.
 */
package com.ralrelio.xiaodupi.controller.main.school.prizeDraw;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.ClickGuard;

public final class ChsKeysClickListener implements View.OnClickListener {

    public final static ChsKeysClickListener instance;

    @Override
    public final void onClick(View view) {
        if (ClickGuard.onClick(view)) {
            return;
        }
        ARouter.getInstance().build("/chs/Keys").navigation();
    }

    static {
        instance = new ChsKeysClickListener();
    }
}
