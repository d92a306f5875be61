/*
 * ButterKnife binding for BaseCosplayFragment. It assigns the grid and the three empty-state image
 * views from the inflated fragment view, and unbind clears them again.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.loadmore.GridViewWithHeaderAndFooter;

import unnamed.IdRes;

public class BaseCosplayFragment_ViewBinding implements Unbinder {
    public BaseCosplayFragment target;

    /**
     * Each lookup is required, so the fragment layout must hold all four ids with views of these
     * types, or binding throws.
     */
    public BaseCosplayFragment_ViewBinding(BaseCosplayFragment target, View source) {
        this.target = target;

        target.gridView = Utils.findRequiredViewAsType(source, IdRes.cosplay_grid_view, "field 'gridView'", GridViewWithHeaderAndFooter.class);
        target.noDataImg = Utils.findRequiredViewAsType(source, IdRes.network_no_data_img, "field 'noDataImg'", ImageView.class);
        target.noCosplayImg = Utils.findRequiredViewAsType(source, IdRes.no_cosplay_img, "field 'noCosplayImg'", RoundedImageView.class);
        target.noCosplayText = Utils.findRequiredViewAsType(source, IdRes.no_cosplay_text, "field 'noCosplayText'", ImageView.class);
    }

    @Override
    public void unbind() {
        BaseCosplayFragment target = this.target;
        // Unbinding twice throws, because the first call nulls the target reference before
        // clearing the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridView = null;
        target.noDataImg = null;
        target.noCosplayImg = null;
        target.noCosplayText = null;
    }
}
