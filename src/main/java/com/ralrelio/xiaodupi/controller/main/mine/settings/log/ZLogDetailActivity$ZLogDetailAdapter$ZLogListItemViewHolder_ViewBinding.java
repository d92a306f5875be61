/*
 * Binds the tv_content text view of a log list item to the view holder's tvContent field, which
 * convert fills with each entry's styled text. unbind releases it.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.log;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class ZLogDetailActivity$ZLogDetailAdapter$ZLogListItemViewHolder_ViewBinding implements Unbinder {
    public ZLogDetailActivity.ZLogDetailAdapter.ZLogListItemViewHolder target;

    public ZLogDetailActivity$ZLogDetailAdapter$ZLogListItemViewHolder_ViewBinding(ZLogDetailActivity.ZLogDetailAdapter.ZLogListItemViewHolder target, View source) {
        this.target = target;

        target.tvContent = Utils.findRequiredViewAsType(source, ViewIds2.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        ZLogDetailActivity.ZLogDetailAdapter.ZLogListItemViewHolder target = this.target;
        // Clearing target first makes unbind single-use; a second call throws instead of nulling
        // the field again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
    }
}
