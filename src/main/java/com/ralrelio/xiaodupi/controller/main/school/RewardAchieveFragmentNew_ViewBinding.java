/*
 * ButterKnife binding that finds the required grid view in the inflated layout, failing if it is
 * missing, and stores it in the fragment's gridView field. unbind clears that field.
 */
package com.ralrelio.xiaodupi.controller.main.school;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.loadmore.GridViewWithHeaderAndFooter;

import unnamed.ViewIds2;

public class RewardAchieveFragmentNew_ViewBinding implements Unbinder {
    public RewardAchieveFragmentNew target;

    public RewardAchieveFragmentNew_ViewBinding(RewardAchieveFragmentNew target, View source) {
        this.target = target;

        target.gridView = Utils.findRequiredViewAsType(source, ViewIds2.grid_view, "field 'gridView'", GridViewWithHeaderAndFooter.class);
    }

    @Override
    public void unbind() {
        RewardAchieveFragmentNew target = this.target;
        // The target is nulled on the first unbind, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridView = null;
    }
}
