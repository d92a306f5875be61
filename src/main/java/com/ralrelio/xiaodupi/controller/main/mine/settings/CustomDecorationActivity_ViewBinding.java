/*
 * Binds the views of CustomDecorationActivity to its fields by id when constructed, and clears
 * them again in unbind. findRequiredViewAsType looks up each id under source and casts the view.
 * The quoted string names the field in the error raised when a view is missing or has another
 * type. unbind works once; a second call throws because target is already null.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.ralrelio.xiaodupi.controller.main.mine.view.ShopWalletView;

import unnamed.ViewIds2;

public class CustomDecorationActivity_ViewBinding implements Unbinder {
    public CustomDecorationActivity target;

    /**
     * source must be the root of the activity's layout, since every id here is required.
     */
    public CustomDecorationActivity_ViewBinding(CustomDecorationActivity activity, View source) {
        this.target = activity;
        activity.tabLayout = Utils.findRequiredViewAsType(source, ViewIds2.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
        activity.ivdot1 = Utils.findRequiredViewAsType(source, ViewIds2.iv_dot_1, "field 'ivdot1'", ImageView.class);
        activity.ivdot2 = Utils.findRequiredViewAsType(source, ViewIds2.iv_dot_2, "field 'ivdot2'", ImageView.class);
        activity.ivdot3 = Utils.findRequiredViewAsType(source, ViewIds2.iv_dot_3, "field 'ivdot3'", ImageView.class);
        activity.ivdot4 = Utils.findRequiredViewAsType(source, ViewIds2.iv_dot_4, "field 'ivdot4'", ImageView.class);
        activity.viewPager = Utils.findRequiredViewAsType(source, ViewIds2.viewpager, "field 'viewPager'", ViewPager.class);
        activity.walletView = Utils.findRequiredViewAsType(source, ViewIds2.wallet, "field 'walletView'", ShopWalletView.class);
    }

    @Override
    public void unbind() {
        CustomDecorationActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes a repeated unbind fail instead of clearing the
        // fields twice.
        this.target = null;
        activity.tabLayout = null;
        activity.ivdot1 = null;
        activity.ivdot2 = null;
        activity.ivdot3 = null;
        activity.ivdot4 = null;
        activity.viewPager = null;
        activity.walletView = null;
    }
}
