/*
 * Shows PKRankActivity's ranking with the canvass layout and the last-rank button hidden. The
 * canvass layout is hidden again after each parent step that may change it.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import unnamed.ClickGuard;

public class PKLastRankActivity extends PKRankActivity {
    @BindView(6344)
    public RelativeLayout rlTipBtn;

    /**
     * Supplies the fixed label 未上榜, "not on the list", for this screen.
     */
    @Override
    public String getInsufficientRaterText() {
        return "未上榜";
    }

    @Override
    public void showShareButton() {
        // INVISIBLE keeps the layout's
        // space, while GONE would not.
        this.rlShare.setVisibility(View.VISIBLE);
        this.canvassLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initLayout() {
        super.initLayout();
        this.canvassLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void handleContestInfo(Object obj) {
        super.handleContestInfo(obj);
        this.canvassLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This runs after super.onCreate returns, so it overrides any visibility the parent set
        // there.
        this.lastRankBtn.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // A click vetoed by ClickGuard skips both the parent handler and the hiding.
        if (!ClickGuard.shouldIgnore(adapterView, view)) {
            super.onItemClick(adapterView, view, i, j);
            this.rlTipBtn.setVisibility(View.INVISIBLE);
            this.canvassLayout.setVisibility(View.INVISIBLE);
        }
    }
}
