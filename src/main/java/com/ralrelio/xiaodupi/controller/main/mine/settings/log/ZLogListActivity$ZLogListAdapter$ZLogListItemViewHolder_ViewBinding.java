/*
 * Binds the log list row's title TextView to its holder and clears it again. The lookup throws if
 * the inflated row lacks that view. Unbinding a second time throws, because the first call nulls
 * the target reference.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.log;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class ZLogListActivity$ZLogListAdapter$ZLogListItemViewHolder_ViewBinding implements Unbinder {
    public ZLogListActivity.ZLogListAdapter.ZLogListItemViewHolder target;

    public ZLogListActivity$ZLogListAdapter$ZLogListItemViewHolder_ViewBinding(ZLogListActivity.ZLogListAdapter.ZLogListItemViewHolder target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, ViewIds2.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ZLogListActivity.ZLogListAdapter.ZLogListItemViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
    }
}
