/*
 * Binds BannerShortcutsView: the constructor finds the three annotated views in source and stores
 * them in the target's fields, then wires three click views to clickAward, clickMagicTower and
 * clickBtn. Each click passes ButterKnife's debouncing and then ClickGuard.shouldIgnoreClick
 * before it reaches the target. The clicked views are kept in fields so unbind can remove their
 * listeners.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class BannerShortcutsView_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    public BannerShortcutsView target;

    public View viewAward;
    public View viewMagicTower;
    public View viewClickBtn;

    public BannerShortcutsView_ViewBinding(final BannerShortcutsView target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with the quoted description if source lacks the view or it
        // has another type, so the layout and the fields must match.
        target.rlRoot = Utils.findRequiredViewAsType(source, ViewIds2.rl_root, "field 'rlRoot'", RelativeLayout.class);
        target.bannerShortcutsLl = Utils.findRequiredViewAsType(source, ViewIds2.ll_banner_shortcuts, "field 'bannerShortcutsLl'", LinearLayout.class);
        target.ivBling = Utils.findRequiredViewAsType(source, ViewIds2.iv_bling, "field 'ivBling'", ImageView.class);
        view = Utils.findRequiredView(source, ViewIds2.rl_award_banner_shortcuts, "method 'clickAward'");
        viewAward = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // A true result drops the click before the target method runs.
                if (ClickGuard.shouldIgnoreClick(v)) {
                    return;
                }
                target.clickAward();
            }
        });
        view = Utils.findRequiredView(source, ViewIds2.btn_magic_tower_banner_shortcuts, "method 'clickMagicTower'");
        viewMagicTower = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.shouldIgnoreClick(v)) {
                    return;
                }
                target.clickMagicTower();
            }
        });
        view = Utils.findRequiredView(source, ViewIds2.view_click_btn, "method 'clickBtn'");
        viewClickBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.shouldIgnoreClick(v)) {
                    return;
                }
                target.clickBtn();
            }
        });
    }

    @Override
    public void unbind() {
        BannerShortcutsView target = this.target;
        // unbind may run only once; a second call throws because the first cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields and listeners releases the target's views and stops any further
        // clicks from reaching it.
        target.rlRoot = null;
        target.bannerShortcutsLl = null;
        target.ivBling = null;

        viewAward.setOnClickListener(null);
        viewAward = null;
        viewMagicTower.setOnClickListener(null);
        viewMagicTower = null;
        viewClickBtn.setOnClickListener(null);
        viewClickBtn = null;
    }
}
