/*
 * Connects the splash layout to SplashActivity. It fills the activity's three view fields by id
 * and attaches click listeners to the ad image and the skip button. Each click first passes
 * ClickGuard and then calls jumpAd or skipLoading. unbind clears the fields and listeners and
 * refuses to run a second time.
 */
package com.ralrelio.xiaodupi.controller.start;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class SplashActivity_ViewBinding implements Unbinder {

    public SplashActivity target;

    /**
     * Butter Knife's Utils methods throw if a required view is missing or has the wrong type, so a
     * layout without these ids fails here.
     */
    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, ViewIds2.main_bg, "field 'mainBg' and method 'jumpAd'");
        target.mainBg = Utils.castView(view, ViewIds2.main_bg, "field 'mainBg'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Clicks that ClickGuard reports as too fast are dropped, in addition to the
                // debounce in the base listener.
                if(ClickGuard.isFastClick(clicked)) {
                    return;
                }
                target.jumpAd();
            }
        });
        // Kept so unbind can remove the listener that holds the activity.
        this.mainBgView = view;

        target.defaultMainBg = Utils.findRequiredViewAsType(source, ViewIds2.default_main_bg, "field 'defaultMainBg'", ImageView.class);

        view = Utils.findRequiredView(source, ViewIds2.skip_btn, "field 'skipBtn' and method 'skipLoading'");
        target.skipBtn = Utils.castView(view, ViewIds2.skip_btn, "field 'skipBtn'", ScaleButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                if(ClickGuard.isFastClick(clicked)) {
                    return;
                }
                target.skipLoading();
            }
        });
        this.skipBtnView = view;
    }

    @Override
    public void unbind() {
        // Nulling target first makes a second call throw instead of clearing twice.
        SplashActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mainBg = null;
            target.defaultMainBg = null;
            target.skipBtn = null;

            this.mainBgView.setOnClickListener(null);
            this.mainBgView = null;
            this.skipBtnView.setOnClickListener(null);
            this.skipBtnView = null;
        }
    }

    public View mainBgView;
    public View skipBtnView;

}
