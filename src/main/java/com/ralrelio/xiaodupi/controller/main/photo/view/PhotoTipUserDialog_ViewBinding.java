/*
 * Looks up the four required views of PhotoTipUserDialog's layout and stores them in the dialog's
 * fields; no click listeners are set. Each lookup fails with the quoted field description if the
 * id is missing or the view has another type. unbind nulls the fields and throws if it is called a
 * second time.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.PtrClassicFrameLayout;
import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.loadmore.GridViewWithHeaderAndFooter;

import unnamed.ViewIds2;

public class PhotoTipUserDialog_ViewBinding implements Unbinder {
    public PhotoTipUserDialog target;

    public PhotoTipUserDialog_ViewBinding(PhotoTipUserDialog target, View source) {
        this.target = target;
        // All four fields must be set before PhotoTipUserDialog.initViews runs, because it calls
        // into gridView, ptrClassicFrameLayout and rootView without null checks.
        target.ptrClassicFrameLayout = (PtrClassicFrameLayout) Utils.findRequiredViewAsType(source, ViewIds2.test_grid_view_frame, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
        target.rootView = (RelativeLayout) Utils.findRequiredViewAsType(source, ViewIds2.root_view, "field 'rootView'", RelativeLayout.class);
        target.gridView = (GridViewWithHeaderAndFooter) Utils.findRequiredViewAsType(source, ViewIds2.test_grid_view, "field 'gridView'", GridViewWithHeaderAndFooter.class);
        target.tvTitle = (TextView) Utils.findRequiredViewAsType(source, ViewIds2.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        PhotoTipUserDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes a repeated unbind throw.
        this.target = null;
        target.ptrClassicFrameLayout = null;
        target.rootView = null;
        target.gridView = null;
        target.tvTitle = null;
    }
}
