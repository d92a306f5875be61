/*
 * Extends the parent binding with the rlTipBtn field, and the parent constructor binds the
 * inherited views first.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class PKLastRankActivity_ViewBinding extends PKRankActivity_ViewBinding {
    /**
     * Kept apart from the parent's target so that each level tracks its own unbind.
     */
    public PKLastRankActivity lastRankTarget;

    public PKLastRankActivity_ViewBinding(PKLastRankActivity pKLastRankActivity, View view) {
        super(pKLastRankActivity, view);
        this.lastRankTarget = pKLastRankActivity;
        pKLastRankActivity.rlTipBtn = Utils.findRequiredViewAsType(view, ViewIds2.rl_tip_btn, "field 'rlTipBtn'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PKLastRankActivity pKLastRankActivity = this.lastRankTarget;
        // A second call finds lastRankTarget null and throws before reaching super.unbind.
        // Otherwise this class's field is cleared first, then the parent's.
        if (pKLastRankActivity != null) {
            this.lastRankTarget = null;
            pKLastRankActivity.rlTipBtn = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
