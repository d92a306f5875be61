/*
 * Shared click handler for the search area. It ignores clicks that ClickGuard reports true for,
 * and otherwise routes to the text search screen with collecting turned off.
 */
package com.ralrelio.xiaodupi.controller.main.mine.sign;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.ClickGuard;

public final class ChangeSignatureActivity$SearchClickListener implements View.OnClickListener {
    public static final ChangeSignatureActivity$SearchClickListener INSTANCE = new ChangeSignatureActivity$SearchClickListener();

    @Override
    public final void onClick(View view) {
        if (ClickGuard.onClick(view)) {
            return;
        }
        // The path must match the target's registered route; the boolean extra is passed under the
        // key extraCanCollect.
        ARouter.getInstance().build("/chs/TextSearchActivity").withBoolean("extraCanCollect", false).navigation();
    }
}
