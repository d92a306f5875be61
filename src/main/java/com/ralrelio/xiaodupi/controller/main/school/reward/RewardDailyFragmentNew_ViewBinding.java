/*
 * Sets the daily fragment's grid view from the fragment's view and nulls it again on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.school.reward;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.loadmore.GridViewWithHeaderAndFooter;

import unnamed.ViewIds2;

public class RewardDailyFragmentNew_ViewBinding implements Unbinder {
    public RewardDailyFragmentNew target;

    public RewardDailyFragmentNew_ViewBinding(RewardDailyFragmentNew target, View source) {
        this.target = target;

        target.gridView = Utils.findRequiredViewAsType(source, ViewIds2.grid_view, "field 'gridView'", GridViewWithHeaderAndFooter.class);
    }

    @Override
    public void unbind() {
        RewardDailyFragmentNew target = this.target;
        // Calling unbind twice throws IllegalStateException because target has already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.gridView = null;
    }
}
