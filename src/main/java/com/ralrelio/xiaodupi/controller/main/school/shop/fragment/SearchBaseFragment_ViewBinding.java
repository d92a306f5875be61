/*
 * Fills SearchBaseFragment's list view and empty image from the source view by id, throwing if
 * either one is missing or of another type. unbind() sets both fields back to null, and a second
 * unbind() call throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import unnamed.ViewIds2;

public class SearchBaseFragment_ViewBinding implements Unbinder {
    public SearchBaseFragment target;

    public SearchBaseFragment_ViewBinding(SearchBaseFragment target, View source) {
        this.target = target;

        target.shopListView = Utils.findRequiredViewAsType(source, ViewIds2.shop_list, "field 'shopListView'", LRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, ViewIds2.empty_view, "field 'emptyView'", ImageView.class);
    }

    @Override
    public void unbind() {
        SearchBaseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first lets the null check above catch repeated calls.
        this.target = null;

        target.shopListView = null;
        target.emptyView = null;
    }
}
